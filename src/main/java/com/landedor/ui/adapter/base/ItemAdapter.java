/*
 * Base list adapter for items with flower, egg, favorite and comment counters. getView returns
 * either a recycled or inflated row filled by the subclass's init, or, at the position one past
 * the last item, the footer view from MoreView. The footer is counted only while the hosting
 * PageActivity's page is not -1. Flower and egg state comes first from local FlowerData and
 * EggData records keyed by user id, item id and type. Clicks are handled by the context, which
 * must implement View.OnClickListener.
 */
package com.landedor.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.db.EggData;
import com.landedor.db.FlowerData;
import com.landedor.inter.MoreView;
import com.landedor.logic.MainService;
import com.landedor.model.Item;
import com.landedor.ui.base.PageActivity;
import com.landedor.utils.StringUtils;
import com.landedor.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashSet;

/**
 * 流花蛋列表适配器基类
 * 
 * @param <T>
 *            对象类型
 */
public abstract class ItemAdapter<T extends Item> extends SetAdapter<T> {
	// 组件
	protected MoreView moreView;

	// 公用的变量
	protected View itemView;
	/**
	 * item and itemView hold the row currently being bound. getView sets both before init, so the
	 * init helpers read them instead of taking parameters.
	 */
	protected T item;
	protected Class<?> modelClass;
	/**
	 * hasEgg switches a row between the egg counter and the comment counter. hasUser shows or
	 * hides the nickname and avatar.
	 */
	protected boolean hasEgg, hasUser;
	protected int listItemLayoutId;
	protected ImageLoader imageLoader;

	public ItemAdapter(Context context, LinkedHashSet<T> itemSet,
			ListView listView, String type, Class<?> modelClass,
			boolean hasEgg, int listItemLayoutId, boolean hasUser,
			MoreView moreView) {
		super(context, itemSet, listView, type);
		this.modelClass = modelClass;
		this.hasEgg = hasEgg;
		this.listItemLayoutId = listItemLayoutId;
		this.hasUser = hasUser;
		this.moreView = moreView;
		// moreView must not be null. It is initialised with the same context, model class and type
		// as this adapter.
		this.moreView.init(context, modelClass, type);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		int count;
		if (itemList == null) {
			count = 0;
		} else if (((PageActivity) context).getPage() == -1) {
			count = itemList.size();
		} else {
			// For example, 10 items give a count of 11, and position 10 is the footer.
			count = itemList.size() + 1;// 尾ListView显示更多
		}

		return count;
	}

	public Object getItem(int position) {
		// A position equal to the list size is the footer, which has no item. getItemId returns 0
		// for it.
		return position == itemList.size() ? null : itemList.get(position);
	}

	public long getItemId(int position) {
		return position == itemList.size() ? 0 : itemList.get(position)
				.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 判断是否getview是flower，egg还是显示更多
		if (position == itemList.size()) {
			// The footer view replaces convertView outright.
			convertView = moreView.getMoreView();
		} else {
			// itemView and item must both be set before init, which reads them.
			this.itemView = getListView(convertView, listItemLayoutId);
			this.item = itemList.get(position);
			init();
			convertView = this.itemView;
		}

		return convertView;
	}

	protected View getListView(View convertView, int resource) {
		// A recycled view without the time text view, such as a footer, is not a row layout, so a
		// fresh row is inflated.
		if (convertView == null || convertView.findViewById(R.id.list_user_tv_time) == null) {
			convertView = inflate(resource);
		}
		return convertView;
	}

	// 具体实现
	protected abstract void init();

	/**
	 * Binds every shared part of a row. Each helper finds its views in itemView and stores them in
	 * the shared holder vh.
	 */
	protected void initCommon() {
		// 设置监听器
		initListener();
		// 3.设置列表--时间
		initTime();
		// 设置列表--昵称/用户名
		initNickName();
		// 4.设置列表--标签
		initLabel();
		// 6.设置列表--评论
		initComment();
		// 7.设置列表--鲜花个数
		initFlower();
		// 8.设置列表--金蛋个数
		initEgg();
		// 5.设置列表--星星
		initFavorite();
		// 3.设置列表--头像
		initAvatar();
	}

	// 设置监听器
	private void initListener() {
		// Every clickable area gets the same listener, the context, which tells the areas apart by
		// view id.
		findLinearLayoutById(R.id.list_user_ll_flower, itemView)
				.setOnClickListener(getListener());
		findLinearLayoutById(R.id.list_user_ll_egg, itemView
				).setOnClickListener(getListener());
		findLinearLayoutById(R.id.list_user_ll_favorite, itemView
				).setOnClickListener(getListener());
		findFrameLayoutById(R.id.list_user_fl_avatar, itemView
				).setOnClickListener(getListener());
		findLinearLayoutById(R.id.list_user_ll_content, itemView
				).setOnClickListener(getListener());
	}

	protected View.OnClickListener getListener() {
		// Throws ClassCastException during binding if the context does not implement
		// View.OnClickListener.
		return (View.OnClickListener) context;
	}

	// 2.设置列表--时间
	protected void initTime() {
		vh.timeTv = findTextViewById(
				R.id.list_user_tv_time, itemView);
		vh.timeTv.setText(item.getFormatTime());
	}

	// 4.设置列表--标签
	protected void initLabel() {
		vh.labelTv = findTextViewById(R.id.list_user_tv_label, itemView);
		vh.labelTv.setText(item.getLabelString());
	}

	// 设置列表--昵称/用户名
	protected void initNickName() {
		vh.nickTv = findTextViewById(R.id.list_user_tv_nickname, itemView);
		if (hasUser) {
			vh.nickTv.setText(item.getNickname());
		} else {
			vh.nickTv.setVisibility(View.GONE);
		}
	}

	// 6.设置列表--评论
	protected void initComment() {
		int commentCount = item.getComment_count();
		vh.contentLl = findLinearLayoutById(R.id.list_user_ll_content, itemView);
		// The comment box shows only when the type is not "qqpifu" and the adapter has no eggs.
		// Counts above 999 read "999+", so 1500 shows "999+" and 999 shows "999".
		if (type.equals("qqpifu")) {
			vh.contentLl.setVisibility(View.GONE);
		} else if (!hasEgg) {
			vh.contentLl.setVisibility(View.VISIBLE);
			vh.commentTv = findTextViewById(R.id.list_user_tv_comment, itemView);
			if (commentCount > 999) {
				vh.commentTv.setText("999+");
			} else {
				vh.commentTv.setText(commentCount + "");
			}
		} else {
			vh.contentLl.setVisibility(View.GONE);
		}
	}

	// 7.设置列表--鲜花个数
	protected void initFlower() {
		vh.flowerCb = (CheckBox) itemView.findViewById(R.id.list_user_cb_flower);
		// The tag carries the item to SetAdapter.sendFlower, which reads it back from this
		// checkbox.
		vh.flowerCb.setTag(item);
		String uid = "";
		// uid stays empty when no user is logged in.
		if (MainService.user != null)
			uid += MainService.user.getId();

		boolean is_flower_data = FlowerData.getFlower(context, uid,
				item.getId() + "", type);
		// The local record is copied into the item, so later reads of isIs_flower agree with what
		// is shown.
		if (is_flower_data) {// 本地比服务器准确
			vh.flowerCb.setChecked(true);
			vh.flowerCb.setBackgroundDrawable(getDrawable(R.drawable.flower_press));
			item.setIs_flower(true);
		} else {
			vh.flowerCb.setChecked(item.isIs_flower());
			if (vh.flowerCb.isChecked()) {
				vh.flowerCb.setBackgroundDrawable(getDrawable(R.drawable.flower_press));
			} else {
				vh.flowerCb.setBackgroundDrawable(getDrawable(R.drawable.flower_unpress));
			}
		}

		int flower = item.getFlower_count();
		vh.flowerTv = (TextView) itemView.findViewById(R.id.list_user_tv_flower);
		if (flower > 999) {
			vh.flowerTv.setText("999+");
		} else {
			vh.flowerTv.setText(flower + "");
		}

	}

	// 8.设置列表--金蛋个数
	private void initEgg() {
		// The egg box is hidden only when the adapter has no eggs and the type is not "qqpifu".
		// "qqpifu" rows always show eggs, while initComment hides their comment box.
		if (!hasEgg && !type.equals("qqpifu")) {// 无金蛋
			vh.eggLl = (LinearLayout) itemView.findViewById(R.id.list_user_ll_egg);
			vh.eggLl.setVisibility(View.GONE);
		} else {// 有金蛋
			vh.eggCb = (CheckBox) itemView.findViewById(R.id.list_user_cb_egg);
			vh.eggCb.setTag(item);
			String uid = "";
			if (MainService.user != null)
				uid += MainService.user.getId();
			boolean is_egg_data = EggData.getEgg(context, uid,
					item.getId() + "", type);
			if (is_egg_data) {// 本地比服务器准确
				vh.eggCb.setChecked(true);
				vh.eggCb.setBackgroundDrawable(getDrawable(R.drawable.egg_press));
				item.setIs_egg(true);
			} else {
				vh.eggCb.setChecked(item.isIs_egg());
				if (vh.eggCb.isChecked()) {
					vh.eggCb.setBackgroundDrawable(getDrawable(R.drawable.egg_press));
				} else {
					vh.eggCb.setBackgroundDrawable(getDrawable(R.drawable.egg_unpress));
				}
			}

			int egg = item.getEgg_count();
			vh.eggTv = (TextView) itemView.findViewById(R.id.list_user_tv_egg);
			if (egg > 999) {
				vh.eggTv.setText("999+");
			} else {
				vh.eggTv.setText(egg + "");
			}
		}
	}

	// 5.设置列表--星星
	protected void initFavorite() {
		vh.favoriteCb = (CheckBox) itemView
				.findViewById(R.id.list_user_cb_favorite);
		vh.favoriteTv = (TextView) itemView
				.findViewById(R.id.list_user_tv_favorite);
		// Type "zipai" hides the star and its count. Other types bind both from the item, using
		// the same 999+ cap.
		if (!type.equals("zipai")) {
			vh.favoriteCb.setTag(item);
			vh.favoriteCb.setChecked(item.isIs_favorite());
			if (vh.favoriteCb.isChecked()) {
				vh.favoriteCb
						.setBackgroundDrawable(getDrawable(R.drawable.star_press));
			} else {
				vh.favoriteCb
						.setBackgroundDrawable(getDrawable(R.drawable.star_unpress));
			}

			int favorite = item.getFavorite_count();
			if (favorite > 999) {
				vh.favoriteTv.setText("999+");
			} else {
				vh.favoriteTv.setText(favorite + "");
			}
		} else {
			vh.favoriteCb.setVisibility(View.GONE);
			vh.favoriteTv.setVisibility(View.GONE);
		}
	}

	// 3.设置列表--头像
	protected void initAvatar() {
		if (hasUser) {
			vh.avatarLl = findLinearLayoutById(R.id.list_user_ll_avatar, itemView);
			// The old avatar is removed and a new CircularImage is added on every bind, so a
			// recycled row never keeps a previous picture. The default avatar shows until the
			// loader replaces it.
			vh.avatarLl.removeAllViews();
			vh.avatarCiv = new CircularImage(context);
			vh.avatarLl.addView(vh.avatarCiv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			vh.avatarCiv.setImageDrawable(getDrawable(R.drawable.default_avatar));
			// 加载头像
			String url = item.getAvatar();
			// The tag pairs the url with the item id to mark which item this image view belongs
			// to.
			vh.avatarCiv.setTag(url + item.getId());
			if (StringUtils.isNotBlank(url)) {
				imageLoader.displayImage(url, vh.avatarCiv);
			}
		} else {
			vh.avatarFl = (FrameLayout) itemView.findViewById(R.id.list_user_fl_avatar);
			vh.avatarFl.setVisibility(View.GONE);
		}
	}

}
