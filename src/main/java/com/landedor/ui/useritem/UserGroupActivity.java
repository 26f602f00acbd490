/*
 * Reuses the favourites list screen for one user's groups: the type extra is written into the
 * intent before super.onCreate runs, and newTask picks the task number by whether the adapter
 * exists yet.
 */
package com.landedor.ui.useritem;

import android.os.Bundle;

import com.landedor.utils.UrlUtils;

/**
 * 某用户的QQ分组: that user's QQ groups, each page fetched by newTask through GexingClient and Gson
 * (page 1 as task 24, the next pages as 25).
 */
public class UserGroupActivity extends UserFavriteActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("type", "fenzu");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void newTask() {
		getGroups(UrlUtils.getTimeLine(uid, page, type), adapter == null ? 24 : 25);
	}
}
