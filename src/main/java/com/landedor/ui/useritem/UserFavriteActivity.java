/*
 * Reuses FavriteActivity's list for one user's works of a type, overriding only the title, the
 * first request and the more view.
 */
package com.landedor.ui.useritem;

import android.os.Bundle;

import com.landedor.inter.MoreView;
import com.landedor.model.Task;
import com.landedor.moreview.TimeLineMoreView;
import com.landedor.ui.favorite.FavriteActivity;
import com.landedor.utils.UrlUtils;

/**
 * 某用户的作品: one user's works of a type, opened from a row's avatar. Extras: uid (long), nickname,
 * type. Page 1 arrives as task 24, the next pages as 25 through TimeLineMoreView.
 */
public class UserFavriteActivity extends FavriteActivity {
	protected long uid;
	protected String nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// uid and nickname are read before super.onCreate, so they are set before any inherited
		// code that reads them runs.
		uid = getIntent().getLongExtra("uid", 0);
		nickname = getIntent().getStringExtra("nickname");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getTitleText() {
		// A missing nickname leaves only the joining character and the type name, and a missing
		// typeName falls back to the generic word.
		return (nickname == null ? "" : nickname) + "的" + (typeName == null ? "作品" : typeName);
	}

	@Override
	public void newTask() {
		// Resets to page 1 on every call, so each new load starts over from the first page.
		page = 1;
		new Task(actID, 24, modelClass, UrlUtils.getTimeLine(uid, page, type));
	}

	@Override
	protected MoreView getMoreView() {
		return new TimeLineMoreView(25);
	}

	public long getUid() {
		return uid;
	}
}
