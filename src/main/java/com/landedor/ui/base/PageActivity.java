/*
 * Keeps the page number that paging screens share with their adapters; BizhiAdapter reads -1 to
 * drop its footer. Also opens the two screens a list row can lead to: a user's works and an item's
 * detail.
 */
package com.landedor.ui.base;

import android.content.Intent;

import com.landedor.manager.SendObjManager;
import com.landedor.model.Item;
import com.landedor.ui.useritem.UserFavriteActivity;
import com.landedor.ui.useritem.UserGroupActivity;

/**
 * A screen that loads its list page by page; a page of -1 means there is no more to load.
 */
public abstract class PageActivity extends BaseActivity {
	protected int page = 1;

	public int getPage() {
		return page;
	}

	/** A row's avatar opens that user's works of the type (QQ groups: that user's groups). */
	protected void startUserWorks(Item item, String type, String typeName) {
		// Only the "fenzu" type goes to UserGroupActivity; every other type, null included, goes
		// to UserFavriteActivity.
		Intent intent = new Intent(this, "fenzu".equals(type) ? UserGroupActivity.class : UserFavriteActivity.class);
		intent.putExtra("uid", item.getUserID());
		intent.putExtra("nickname", item.getNickname());
		intent.putExtra("type", type);
		intent.putExtra("typeName", typeName);
		startActivity(intent);
		animationForNew();
	}

	/** The item goes to its detail screen through SendObjManager under actID; code 6. */
	protected void startFinalAct(Class finalClass, Item item, String type, String typeName) {
		// The item is stored before the start so the detail screen can fetch it with the actID
		// extra.
		SendObjManager.getInstance().add(actID, item);
		Intent intent = new Intent(this, finalClass);
		intent.putExtra("actID", actID);
		intent.putExtra("type", type);
		intent.putExtra("typeName", typeName);
		startActivityForResult(intent, 6);
		animationForNew();
	}
}
