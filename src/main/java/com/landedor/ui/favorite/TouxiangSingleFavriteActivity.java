/*
 * Lists single avatars, either all of them or the signed-in user's favourites, and handles their
 * flower, egg and favourite taps. Requests go out as Task objects tagged with actID and a type
 * number, and replies come back through refresh: 59 builds the adapter for the first page and 60
 * appends a later one. The inherited page field is the next page to request, and -1 ends paging,
 * which also hides the adapter's more row.
 */
package com.landedor.ui.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.model.Avatar;
import com.landedor.model.Task;
import com.landedor.moreview.SingleFavoriteMoreView;
import com.landedor.ui.base.PageActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.utils.UrlUtils;

import java.util.LinkedHashSet;

/**
 * 单张头像: the list of single avatars, or with the isFavorite extra the signed-in user's favourite
 * ones. Page 1 arrives as task 59, the next pages as 60 through SingleFavoriteMoreView.
 */
public class TouxiangSingleFavriteActivity extends PageActivity {
	private boolean isFavorite;
	private ListView listView;
	private TouxiangSingleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		isFavorite = getIntent().getBooleanExtra("isFavorite", false);
		findTextViewById(R.id.favorite_tv_title).setText(isFavorite ? "我收藏的头像" : "头像");
		listView = (ListView) findViewById(R.id.favorite_lv);
		// Only the first page is requested here; the adapter is created when task 59 returns, so
		// listView has no adapter until then.
		new Task(actID, 59, Avatar.class, isFavorite ? UrlUtils.getSingleTouxiangFav(page)
				: UrlUtils.getSingleTouxiangList(page));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Task task) {
		super.refresh(task);
		LinkedHashSet<Avatar> set;
		switch (task.getTaskType()) {
		case 59:
			set = (LinkedHashSet<Avatar>) task.getData();
			if (set == null)
				set = new LinkedHashSet<Avatar>();
			// An empty or failed first page sets page to -1 at once; otherwise page advances by
			// one.
			page = set.isEmpty() ? -1 : page + 1;
			adapter = new TouxiangSingleAdapter(this, set, listView, new SingleFavoriteMoreView(60));
			listView.setAdapter(adapter);
			if (set.isEmpty())
				toast("暂无内容");
			break;
		case 60:
			set = (LinkedHashSet<Avatar>) task.getData();
			// On a later page, null or empty ends paging, and the set is passed to moreItem as
			// received.
			page = set == null || set.isEmpty() ? -1 : page + 1;
			adapter.moreItem(set);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The counter cases expect v to be the LinearLayout to which setRow gave this listener.
		LinearLayout ll = v instanceof LinearLayout ? (LinearLayout) v : null;
		switch (v.getId()) {
		case R.id.list_user_ll_flower:
			Avatar avatar = TouxiangSingleAdapter.getAvatar(v, R.id.list_user_cb_flower);
			// A flower or an egg is sent at most once: tapping an avatar already marked does
			// nothing.
			if (!avatar.isIs_flower()) {
				new Task(actID, 3, UrlUtils.sendTouxiangFlower(avatar.getId()));
				adapter.sendFlower(ll);
			}
			break;
		case R.id.list_user_ll_egg:
			avatar = TouxiangSingleAdapter.getAvatar(v, R.id.list_user_cb_egg);
			if (!avatar.isIs_egg()) {
				new Task(actID, 6, UrlUtils.sendTouxiangEgg(avatar.getId()));
				adapter.sendEgg(ll);
			}
			break;
		case R.id.list_user_ll_favorite:
			// Favouriting needs a signed-in user; without one, the login screen opens with request
			// code 7 and nothing is sent.
			if (MainService.user == null) {
				startActivityForResult(new Intent(this, LoginActivity.class), 7);
				animationForNew();
				break;
			}
			avatar = TouxiangSingleAdapter.getAvatar(v, R.id.list_user_cb_favorite);
			// An avatar already favourited is unfavourited, so cancel tells both the server
			// request and the adapter which way to go.
			boolean cancel = avatar.isIs_favorite();
			new Task(actID, 7, UrlUtils.touxiangFavorite(avatar.getId() + "", cancel));
			// 收藏列表里取消收藏即移除此行
			if (isFavorite && cancel) {
				adapter.deleteItem(avatar);
			} else {
				adapter.favorite(ll, cancel);
			}
			break;
		default:
			break;
		}
	}

	public boolean isFavorite() {
		return isFavorite;
	}
}
