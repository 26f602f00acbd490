/*
 * Base detail screen: a subclass calls the two-argument onCreate with its item class and fills the
 * head view in showContent. The handed item shows at once and is replaced by the task 3 detail
 * only if the ids match. Task 8 comment pages fill a list below the head, and a footer TextView
 * both reports the load state and requests the next page. A comment written in CommentActivity is
 * inserted locally at the top rather than reloaded.
 */
package com.landedor.ui.itemfinal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.manager.SendObjManager;
import com.landedor.model.Comment;
import com.landedor.model.Item;
import com.landedor.model.Task;
import com.landedor.model.User;
import com.landedor.ui.base.PageActivity;
import com.landedor.ui.single.CommentActivity;
import com.landedor.utils.BeanUtils;
import com.landedor.utils.TimeUtils;
import com.landedor.utils.UrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import org.json.JSONObject;

/**
 * Detail screen base: shows the item the channel handed over SendObjManager under "actID", then
 * its full detail (task 3) and its comments page by page (task 8). Comments and replies are
 * written in CommentActivity (request code 1); a new one shows at the top.
 */
public abstract class ItemFinalActivity<T extends Item> extends PageActivity {
	/**
	 * Passed to CommentActivity as its length limit.
	 */
	protected static final int MAX_COUNT = 140;
	protected T item;
	protected String type;
	protected String typeName;
	/**
	 * Kept so the JSON from task 3 can be parsed into the subclass's item type.
	 */
	private Class<T> itemClass;
	/**
	 * The object received at start. item may later be replaced by the detail, but handed stays, so
	 * the id check and the comment count go through it.
	 */
	private T handed;
	private View headView;
	private TextView moreTv;
	private ListView commentLv;
	/**
	 * Comments in display order, with locally added ones at index 0; the adapter reads this list
	 * directly.
	 */
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private CommentListAdapter adapter = new CommentListAdapter();

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState, Class<T> itemClass) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_final);
		this.itemClass = itemClass;
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		typeName = intent.getStringExtra("typeName");
		handed = (T) SendObjManager.getInstance().get(intent.getIntExtra("actID", -1));
		if (handed == null) {
			finish();
			return;
		}
		item = handed;
		findTextViewById(R.id.final_tv_typename).setText(typeName);
		findButtonById(R.id.final_bt_back).setOnClickListener(this);
		findButtonById(R.id.final_bt_comment).setOnClickListener(this);

		commentLv = (ListView) findViewById(R.id.final_lv_comment);
		headView = getLayoutInflater().inflate(R.layout.item_final_head, null);
		// Header and footer are added before setAdapter, and passing false keeps them from being
		// selectable.
		commentLv.addHeaderView(headView, null, false);
		moreTv = new TextView(this);
		moreTv.setPadding(20, 20, 20, 20);
		moreTv.setOnClickListener(this);
		commentLv.addFooterView(moreTv, null, false);
		commentLv.setAdapter(adapter);
		commentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include the header, so getItemAtPosition is used instead of
				// comments.get to find the tapped comment.
				reply((Comment) parent.getItemAtPosition(position));
			}
		});

		showItem();
		new Task(actID, 3, UrlUtils.getDetail(item.getId(), type));
		loadComments();
	}

	/** Shows the type's own content (text, images) of item in the head view. */
	protected abstract void showContent();

	/**
	 * Runs again after the detail arrives and after a local comment, so it sets every field each
	 * time rather than appending.
	 */
	private void showItem() {
		headText(R.id.final_tv_nickname).setText(item.getNickname());
		headText(R.id.final_tv_time).setText(item.getFormatTime());
		// getLabelString is called only when a label exists.
		headText(R.id.final_tv_label).setText(item.getLabel() == null ? "" : item.getLabelString());
		headText(R.id.final_tv_count).setText("鲜花 " + item.getFlower_count() + "    鸡蛋 "
				+ item.getEgg_count() + "    收藏 " + item.getFavorite_count() + "    评论 " + item.getComment_count());
		// A null or empty avatar URL leaves the image view untouched.
		if (item.getAvatar() != null && item.getAvatar().length() > 0) {
			ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) headView.findViewById(R.id.final_iv_avatar));
		}
		showContent();
	}

	private TextView headText(int id) {
		return (TextView) headView.findViewById(id);
	}

	protected void showTitle(String title) {
		headText(R.id.final_tv_title).setText(title);
	}

	protected void showText(String text) {
		TextView tv = headText(R.id.final_tv_text);
		// A null text hides the view; an empty string keeps it visible but blank.
		tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
		tv.setText(text);
	}

	protected void showImages(ArrayList<String> images) {
		LinearLayout ll = (LinearLayout) headView.findViewById(R.id.final_ll_images);
		// Clearing first matters because showItem runs more than once; without it, a second call
		// would show every image twice.
		ll.removeAllViews();
		if (images == null) {
			return;
		}
		for (String url : images) {
			ImageView iv = new ImageView(this);
			iv.setAdjustViewBounds(true);
			ll.addView(iv);
			ImageLoader.getInstance().displayImage(url, iv);
		}
	}

	private void loadComments() {
		moreTv.setText("加载中···");
		// Requests the comment page held in page; the footer shows the loading text until refresh
		// replaces it.
		new Task(actID, 8, UrlUtils.getComment(item.getId(), page, type));
	}

	private void openComment(Intent intent) {
		intent.setClass(this, CommentActivity.class);
		intent.putExtra(CommentActivity.ITEM_TYPE, type);
		intent.putExtra(CommentActivity.ITEM_ID, item.getId());
		intent.putExtra(CommentActivity.MAX_COUNT, MAX_COUNT);
		startActivityForResult(intent, 1);
		animationForNew();
	}

	private User replyTo;

	/**
	 * replyTo is kept so onActivityResult can mark the new comment as a reply; the comment button
	 * clears it.
	 */
	private void reply(Comment comment) {
		replyTo = comment.getUser();
		Intent intent = new Intent();
		intent.putExtra(CommentActivity.IS_REPLY, true);
		intent.putExtra(CommentActivity.REPLY_USER_ID, replyTo.getId());
		intent.putExtra(CommentActivity.REPLY_USER_NICKNAME, replyTo.getNickname());
		openComment(intent);
	}

	@Override
	public void onClick(View v) {
		if (v == moreTv) {
			// The footer loads only while page is positive, so once paging has ended at -1, taps
			// do nothing.
			if (page > 0) {
				loadComments();
			}
			return;
		}
		switch (v.getId()) {
		case R.id.final_bt_back:
			finish();
			animationForOld();
			break;
		case R.id.final_bt_comment:
			replyTo = null;
			openComment(new Intent());
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Task task) {
		switch (task.getTaskType()) {
		case 3:
			try {
				// The detail arrives as a JSON string. It replaces item only if parsing succeeds
				// and the id equals handed's, so a reply about another item is ignored. A parsing
				// error goes to exception and the shown item stays.
				T detail = (T) BeanUtils.jsonObjectToBean(itemClass, new JSONObject((String) task.getData()));
				if (detail != null && detail.getId() == handed.getId()) {
					item = detail;
					showItem();
				}
			} catch (Exception e) {
				exception(e);
			}
			break;
		case 8:
			Set<Comment> set = (Set<Comment>) task.getData();
			// null means the request failed; page is left unchanged, so tapping the footer retries
			// the same page.
			if (set == null) {
				moreTv.setText("评论加载失败，点击重试");
			} else if (set.isEmpty()) {
				// An empty page ends paging. The message depends on whether any comments were
				// loaded earlier: one text for none at all, another after earlier pages.
				page = -1;
				moreTv.setText(comments.isEmpty() ? "还没有评论" : "没有更多评论了");
			} else {
				comments.addAll(set);
				adapter.notifyDataSetChanged();
				// page advances only after a non-empty page, for example from 1 to 2.
				page++;
				moreTv.setText("点击加载更多");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and non-null data adds a comment; a cancelled editor
		// adds nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Comment comment = new Comment();
			comment.setId(data.getLongExtra(CommentActivity.COMMENT_ID, 0));
			comment.setText(data.getStringExtra(CommentActivity.COMMENT_TEXT));
			// Time is stored in seconds to match the adapter, which multiplies by 1000 to build a
			// Date.
			comment.setTime(System.currentTimeMillis() / 1000);
			comment.setUser(MainService.user);
			comment.setTo_user(replyTo);
			comments.add(0, comment);
			adapter.notifyDataSetChanged();
			// The count is raised on handed and its returned value written into item, so it stays
			// right even after item was replaced by the detail.
			item.setComment_count(handed.addComment_count());
			showItem();
		}
	}

	private class CommentListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position in comments, not the comment's own id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.comment_item, parent, false);
			Comment c = comments.get(position);
			// A comment without a user shows an empty name; one with a to_user shows its name, the
			// reply marker, then the other name.
			String nickname = c.getUser() == null ? "" : c.getUser().getNickname();
			if (c.getTo_user() != null) {
				nickname += " 回复 " + c.getTo_user().getNickname();
			}
			((TextView) view.findViewById(R.id.comment_item_tv_nickname)).setText(nickname);
			((TextView) view.findViewById(R.id.comment_item_tv_time)).setText(TimeUtils
					.getShowTimeString(new Date(c.getTime() * 1000)));
			((TextView) view.findViewById(R.id.comment_item_tv_text)).setText(c.getText());
			return view;
		}
	}
}
