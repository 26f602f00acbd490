/*
 * Shows a list of one type: the signed-in user's favourites, or a tag's items, chosen in onCreate
 * from the intent extras. newTask asks for page 1, through getGroups for QQ groups and through a
 * Task for everything else. refresh builds a fresh adapter for first pages (24, 33, 59) or adds
 * later ones (25, 34, 60), moving page on each time. onClick handles the row buttons and opens
 * detail or user screens with the item kept in a row's check-box tag.
 */
package com.landedor.ui.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.app.GexingClient;
import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.logic.MainService;
import com.landedor.model.Item;
import com.landedor.model.QQGroup;
import com.landedor.model.Qianming;
import com.landedor.model.Riji;
import com.landedor.model.Shaitu;
import com.landedor.model.Task;
import com.landedor.model.Wangming;
import com.landedor.moreview.FavoriteMoreView;
import com.landedor.ui.adapter.base.ItemAdapter;
import com.landedor.ui.base.PageActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.utils.StringUtils;
import com.landedor.utils.TypeUtils;
import com.landedor.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 收藏列表: the signed-in user's favourites of a type ("myfav"), or the items of a tag ("tag" with
 * the tag extra). Extras: type, label (title; blank means "myfav"), method, tag. Page 1 arrives as
 * task 33, the next pages as 34 through FavoriteMoreView.
 */
public class FavriteActivity extends PageActivity {
	protected String type, typeName, label, method, tag;
	protected Class modelClass;
	protected ListView listView;
	protected ItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		// Without a typeName extra, the name comes from TypeUtils by type.
		typeName = intent.hasExtra("typeName") ? intent.getStringExtra("typeName") : TypeUtils.getTypeName(type);
		label = intent.getStringExtra("label");
		// A blank label forces "myfav" and the method extra is then ignored.
		method = StringUtils.isNotBlank(label) ? intent.getStringExtra("method") : "myfav";
		tag = intent.getStringExtra("tag");
		modelClass = getModelClass(type);
		listView = (ListView) findViewById(R.id.favorite_lv);
		findTextViewById(R.id.favorite_tv_title).setText(getTitleText());
		newTask();
	}

	protected String getTitleText() {
		return StringUtils.isNotBlank(label) ? label : "我的收藏";
	}

	/** 第一页 */
	public void newTask() {
		page = 1;
		// The tag goes into the url only for the "tag" method; every other method gets an empty
		// label.
		String url = UrlUtils.list(method, "tag".equals(method) ? tag : "", page, type);
		// QQ groups are fetched and parsed here instead of through a Task.
		if (modelClass == QQGroup.class) {
			getGroups(url, 33);
		} else {
			new Task(actID, 33, modelClass, url);
		}
	}

	/** QQ groups come as a JSON array parsed with Gson; the set goes to refresh as taskType. */
	protected void getGroups(String url, final int taskType) {
		GexingClient.getInstance().get(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				super.onSuccess(code, content);
				LinkedHashSet<QQGroup> set = new LinkedHashSet<QQGroup>();
				try {
					// A non-200 reply, null content or a parse error leaves the set empty, so
					// refresh then shows its empty-list toast.
					if (code == 200 && content != null) {
						ArrayList<QQGroup> list = new Gson().fromJson(content,
								new TypeToken<ArrayList<QQGroup>>() {
								}.getType());
						if (list != null)
							set.addAll(list);
					}
				} catch (Exception e) {
					exception(e);
				}
				Task task = new Task();
				task.setTaskType(taskType);
				task.setData(set);
				// The set reaches refresh straight from this callback rather than through
				// MainService.
				refresh(task);
			}
		});
	}

	protected MoreView getMoreView() {
		return new FavoriteMoreView(34);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 24:
		case 33:
		case 59:
			LinkedHashSet set = (LinkedHashSet) task.getData();
			if (set == null)
				set = new LinkedHashSet();
			// The first page was page 1, so the next one is 2; an empty first page sets -1.
			page = set.isEmpty() ? -1 : page + 1;
			// A new adapter replaces any old one, so reloading page 1 drops the pages added
			// before.
			adapter = ItemAdapters.newAdapter(this, set, listView, type, getMoreView());
			listView.setAdapter(adapter);
			if (set.isEmpty())
				toast("暂无内容");
			break;
		case 25:
		case 34:
		case 60:
			// Later pages that arrive before any first page are dropped.
			if (adapter == null)
				break;
			LinkedHashSet more = (LinkedHashSet) task.getData();
			// A null or empty page ends paging; otherwise page moves on by one.
			page = more == null || more.isEmpty() ? -1 : page + 1;
			adapter.moreItem(more);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.list_user_ll_flower:
			Item item = rowItem(v, R.id.list_user_cb_flower);
			// The item's own flag decides, so a flower already sent sends no second task; the task
			// goes out before the row is updated.
			if (!item.isIs_flower()) {
				new Task(actID, 3, UrlUtils.sendFlower(item.getId(), type));
				adapter.sendFlower((LinearLayout) v);
			}
			break;
		case R.id.list_user_ll_egg:
			item = rowItem(v, R.id.list_user_cb_egg);
			if (!item.isIs_egg()) {
				new Task(actID, 6, UrlUtils.sendEgg(item.getId(), type));
				adapter.sendEgg((LinearLayout) v);
			}
			break;
		case R.id.list_user_ll_favorite:
			if (MainService.user == null) {
				startActivityForResult(new Intent(this, LoginActivity.class), 7);
				animationForNew();
				break;
			}
			item = rowItem(v, R.id.list_user_cb_favorite);
			// A current favourite means this click cancels it, and task 7 carries that flag.
			boolean cancel = item.isIs_favorite();
			new Task(actID, 7, UrlUtils.favorite(item.getId(), type, cancel));
			// 我的收藏里取消收藏即移除此行
			if (cancel && "myfav".equals(method)) {
				// The row is removed only in "myfav"; a tag list keeps the row and lets favorite
				// update it.
				adapter.cancelFavorite((LinearLayout) v);
			} else {
				adapter.favorite((LinearLayout) v, cancel);
			}
			break;
		case R.id.list_user_fl_avatar:
			// Avatar and content clicks find their row through the favourite check box.
			startUserWorks(rowItem(v, R.id.list_user_cb_favorite), type, typeName);
			break;
		case R.id.list_user_ll_content:
			startFinalAct(rowItem(v, R.id.list_user_cb_favorite));
			break;
		default:
			// 瀑布流的图片格子, tagged with its item
			if (v.getTag() instanceof Item)
				startFinalAct((Item) v.getTag());
			break;
		}
	}

	/** The row's item, kept by the adapter in the tag of the row's check box of that id. */
	protected Item rowItem(View v, int checkBoxId) {
		View row = v;
		// Climbs until a view's subtree holds the check box, stopping at the top of the view tree.
		while (row.findViewById(checkBoxId) == null && row.getParent() instanceof View)
			row = (View) row.getParent();
		return (Item) row.findViewById(checkBoxId).getTag();
	}

	/** Opens the item's detail screen, handing the item over through SendObjManager. */
	protected void startFinalAct(Item item) {
		Class finalClass = ItemAdapters.getFinalClass(type);
		// Types without a detail screen, or a missing item, open nothing.
		if (finalClass == null || item == null)
			return;
		startFinalAct(finalClass, item, type, typeName);
	}

	public static Class getModelClass(String type) {
		if ("riji".equals(type))
			return Riji.class;
		if ("qianming".equals(type))
			return Qianming.class;
		if ("wangming".equals(type))
			return Wangming.class;
		if ("fenzu".equals(type))
			return QQGroup.class;
		// Any other type, null included, is treated as Shaitu.
		return Shaitu.class;
	}

	public String getLabel() {
		return label;
	}

	public String getMethod() {
		return method;
	}

	public String getTag() {
		return tag;
	}
}
