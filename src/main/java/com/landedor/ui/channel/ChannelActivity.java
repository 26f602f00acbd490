/*
 * Runs a channel list. The three-argument onCreate shows the saved list and asks the server for
 * page 1; getList turns a first page or a saved set into a new adapter, and getListMore adds later
 * pages into the same set and moves page on. The row buttons send flower, egg and favourite tasks
 * (3, 6, 7) and update the row through the adapter, and switching between new and hot restarts
 * from page 1.
 */
package com.landedor.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.logic.MainService;
import com.landedor.model.Item;
import com.landedor.model.Task;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.base.ItemAdapter;
import com.landedor.ui.base.PageActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.utils.TypeUtils;
import com.landedor.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * 频道列表基类：第一页、翻页、保存的列表和每行的鲜花、金蛋、收藏。
 * page is the next page to ask for; -1 when the server has no more.
 */
public abstract class ChannelActivity<T extends Item> extends PageActivity {
	protected String type, typeName;
	protected String method = "new";
	protected String label = "";
	protected View titlenav;
	protected ListView listView;
	protected ItemAdapter<T> adapter;
	/** The set the adapter shows; the adapter adds the next pages into it. */
	private LinkedHashSet<T> itemSet;
	protected Class finalClass, modelClass;

	/**
	 * Subclasses call this overload in place of the plain onCreate; the layout is set first
	 * because every lookup below reads R.layout.channel.
	 */
	protected void onCreate(Bundle savedInstanceState, Class finalClass, Class modelClass) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel);
		this.finalClass = finalClass;
		this.modelClass = modelClass;
		type = getIntent().getStringExtra("type");
		typeName = getIntent().getStringExtra("typeName");
		findTextViewById(R.id.title_tv_name).setText(typeName);
		findTextViewById(R.id.title_tv_name).setOnClickListener(this);
		findImageButtonById(R.id.title_ib_write).setOnClickListener(this);
		findButtonById(R.id.channel_bt_new).setOnClickListener(this);
		findButtonById(R.id.channel_bt_hot).setOnClickListener(this);
		titlenav = findViewById(R.id.channel_ll_titlenav);
		listView = (ListView) findViewById(R.id.channel_lv_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				// BizhiAdapter's getItem answers null, so its rows open nothing here; its tiles
				// carry their own listener.
				if (ChannelActivity.this.finalClass != null && item instanceof Item) {
					startFinalAct(ChannelActivity.this.finalClass, (Item) item, type, typeName);
				}
			}
		});
		// 先显示上次保存的列表，再向服务器要第一页
		Task stored = new Task();
		// With store false, getList restores the set kept under its key instead of reading the
		// task's data.
		stored.setTaskType(0);
		stored.setStore(false);
		refresh(stored);
		newListTask();
	}

	public String getMethod() {
		return method;
	}

	public String getLabel() {
		return label;
	}

	protected void newListTask() {
		// Asks for the current method, label and page; the result comes back to this screen as
		// task type 0.
		new Task(actID, 0, modelClass, UrlUtils.list(method, label, page, type));
	}

	/**
	 * A task that is not to be stored shows the set kept under storeKey; otherwise the server's
	 * first page replaces the list and is kept under storeKey.
	 */
	@SuppressWarnings("unchecked")
	protected void getList(Task task, String storeKey, Class adapterClass) {
		LinkedHashSet<T> set;
		if (task.isStore()) {
			set = (LinkedHashSet<T>) task.getData();
			// Null data keeps whatever list is showing and only shows the toast.
			if (set == null) {
				toast("网络不给力，请稍后再试");
				return;
			}
			MainService.storeObj(storeKey, set);
			// Page 1 has just arrived, so the next page to ask for is 2; an empty first page ends
			// paging at -1.
			page = set.isEmpty() ? -1 : 2;
		} else {
			set = (LinkedHashSet<T>) MainService.restoreObj(storeKey);
			if (set == null) {
				return;
			}
		}
		try {
			// The adapter class must offer a public constructor of exactly (Context,
			// LinkedHashSet, ListView, String, MoreView), as the list adapters here do; otherwise
			// the exception is logged and the list stays unchanged.
			adapter = (ItemAdapter<T>) adapterClass.getConstructor(android.content.Context.class, LinkedHashSet.class,
					ListView.class, String.class, MoreView.class).newInstance(this, set, listView, type, new ChannelMoreView(1));
		} catch (Exception e) {
			exception(e);
			return;
		}
		// itemSet is set only after the adapter has been built, so it is always the set that this
		// adapter shows.
		itemSet = set;
		listView.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	protected void getListMore(Task task) {
		LinkedHashSet<T> more = (LinkedHashSet<T>) task.getData();
		// A page that arrives before any first page, or with no data, is ignored.
		if (adapter == null || more == null) {
			return;
		}
		if (more.isEmpty()) {
			// An empty page ends paging; BizhiAdapter's footer goes away once notifyDataSetChanged
			// runs.
			page = -1;
		} else {
			// A page asked for twice adds nothing the second time and moves page on once only.
			int count = itemSet.size();
			adapter.moreItem(more);
			// Relies on moreItem adding into itemSet itself: with 20 items, 10 new ones give 30
			// and page goes from 2 to 3; the same page arriving again leaves 30 and page stays 3.
			if (itemSet.size() > count) {
				page++;
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The row's item goes to the detail screen through SendObjManager under actID; code 6. */
	protected void startFinalAct(Class finalClass, View view) {
		startFinalAct(finalClass, getRowItem(view), type, typeName);
	}

	/** The item of the row holding v (the tag of the row's flower box). */
	protected Item getRowItem(View v) {
		View row = v;
		// Climbs from the clicked view until a view's subtree holds the flower box, which marks
		// the row; v must lie inside such a row.
		while (row.findViewById(R.id.list_user_cb_flower) == null) {
			row = (View) row.getParent();
		}
		return (Item) row.findViewById(R.id.list_user_cb_flower).getTag();
	}

	/** Shows or hides the title's new/hot choice; isClose always hides it. */
	protected void onClickEvent(View view, boolean isClose) {
		if (isClose || view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	protected String getTime() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	private void changeMethod(String method) {
		onClickEvent(titlenav, true);
		this.method = method;
		findTextViewById(R.id.title_tv_name).setText(typeName + "·" + TypeUtils.getTypeName(method));
		// A new method restarts from page 1.
		page = 1;
		newListTask();
	}

	private void login() {
		startActivityForResult(new Intent(this, LoginActivity.class), 7);
		animationForNew();
	}

	@Override
	public void onClick(View v) {
		CheckBox cb;
		switch (v.getId()) {
		case R.id.title_tv_name:
			onClickEvent(titlenav, false);
			break;
		case R.id.channel_bt_new:
			changeMethod("new");
			break;
		case R.id.channel_bt_hot:
			changeMethod("hot");
			break;
		case R.id.list_user_ll_flower:
			cb = (CheckBox) v.findViewById(R.id.list_user_cb_flower);
			if (cb.isChecked()) {
				toast("已经送过鲜花了");
			} else {
				adapter.sendFlower((LinearLayout) v);
				// The adapter updates the row at once and task 3 tells the server; the row's item
				// is the check box's tag.
				new Task(actID, 3, UrlUtils.sendFlower(((Item) cb.getTag()).getId(), type));
			}
			break;
		case R.id.list_user_ll_egg:
			cb = (CheckBox) v.findViewById(R.id.list_user_cb_egg);
			if (cb.isChecked()) {
				toast("已经砸过金蛋了");
			} else {
				adapter.sendEgg((LinearLayout) v);
				new Task(actID, 6, UrlUtils.sendEgg(((Item) cb.getTag()).getId(), type));
			}
			break;
		case R.id.list_user_ll_favorite:
			// Favouriting needs a signed-in user; without one the login screen opens instead.
			if (MainService.user == null) {
				login();
			} else {
				cb = (CheckBox) v.findViewById(R.id.list_user_cb_favorite);
				// A checked box means the item is already a favourite, so this click cancels it,
				// and task 7 carries the same flag.
				boolean cancel = cb.isChecked();
				adapter.favorite((LinearLayout) v, cancel);
				new Task(actID, 7, UrlUtils.favorite(((Item) cb.getTag()).getId(), type, cancel));
			}
			break;
		case R.id.list_user_fl_avatar:
			startUserWorks(getRowItem(v), type, typeName);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 发表成功后重新加载第一页，新发表的在最前
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			page = 1;
			newListTask();
		}
	}
}
