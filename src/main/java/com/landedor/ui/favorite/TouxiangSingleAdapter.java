/*
 * Turns a set of avatars into list rows, each with its image and three reaction counters, plus a
 * trailing more row. The adapter leans on its context: getCount reads the page from it as a
 * PageActivity, and counter clicks go to it as a View.OnClickListener. Each counter's CheckBox
 * carries the row's Avatar as its tag. This lets the click handler recover the item and call
 * sendFlower, sendEgg or favorite, which change the Avatar and redraw the list.
 */
package com.landedor.ui.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Avatar;
import com.landedor.ui.adapter.base.GexingAdapter;
import com.landedor.ui.base.PageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashSet;

/**
 * 单张头像列表适配器: one avatar a row with its flower, egg and favourite counts; the last position
 * is the more view unless the page is -1. Rows' clicks go to the context.
 */
public class TouxiangSingleAdapter extends GexingAdapter<Avatar> {
	/**
	 * Supplies the footer view at position itemList.size(); the constructor initialises it for
	 * Avatar under "touxiang".
	 */
	private MoreView moreView;

	public TouxiangSingleAdapter(Context context, LinkedHashSet<Avatar> itemSet,
			ListView listView, MoreView moreView) {
		super(context);
		this.itemSet = itemSet;
		this.listView = listView;
		this.moreView = moreView;
		moreView.init(context, Avatar.class, "touxiang");
		imageLoader = ImageLoader.getInstance();
		setToList();
	}

	@Override
	public int getCount() {
		// A page of -1 means nothing more to load, so the more row is dropped; for example, 20
		// avatars give 21 rows while paging and 20 once it has ended.
		return ((PageActivity) context).getPage() == -1 ? itemList.size() : itemList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The more row has no item, and getItemId gives it 0.
		return position == itemList.size() ? null : itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position == itemList.size() ? 0 : itemList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == itemList.size())
			return moreView.getMoreView();
		// A recycled view may be the more row, which lacks the avatar ImageView, so a new row is
		// inflated whenever that view is missing.
		if (convertView == null || convertView.findViewById(R.id.touxiang_single_iv) == null)
			convertView = inflate(R.layout.touxiang_single_item);
		Avatar avatar = itemList.get(position);
		imageLoader.displayImage(avatar.getUrl(), findImageViewById(R.id.touxiang_single_iv, convertView));
		View.OnClickListener l = (View.OnClickListener) context;
		// Each counter shows the pressed drawable when the user has already reacted in that way.
		setRow(convertView, R.id.list_user_ll_flower, R.id.list_user_cb_flower, R.id.list_user_tv_flower, avatar,
				avatar.isIs_flower() ? R.drawable.flower_press : R.drawable.flower_unpress, avatar.getFlower_count(), l);
		setRow(convertView, R.id.list_user_ll_egg, R.id.list_user_cb_egg, R.id.list_user_tv_egg, avatar,
				avatar.isIs_egg() ? R.drawable.egg_press : R.drawable.egg_unpress, avatar.getEgg_count(), l);
		setRow(convertView, R.id.list_user_ll_favorite, R.id.list_user_cb_favorite, R.id.list_user_tv_favorite, avatar,
				avatar.isIs_favorite() ? R.drawable.star_press : R.drawable.star_unpress, avatar.getFavorite_count(), l);
		return convertView;
	}

	private void setRow(View row, int llId, int cbId, int tvId, Avatar avatar, int drawable, int count,
			View.OnClickListener l) {
		// The tag is set on every bind because convertView is reused; without it a click would act
		// on the avatar that view showed before.
		findLinearLayoutById(llId, row).setOnClickListener(l);
		CheckBox cb = findCheckBoxById(cbId, row);
		cb.setTag(avatar);
		cb.setBackgroundDrawable(getDrawable(drawable));
		// The count is capped in the text: 1000 shows "999+" and 999 shows "999".
		findTextViewById(tvId, row).setText(count > 999 ? "999+" : count + "");
	}

	/**
	 * Takes the tapped LinearLayout and the id of the CheckBox inside it, and returns the Avatar
	 * that setRow stored as its tag.
	 */
	public static Avatar getAvatar(View ll, int cbId) {
		return (Avatar) ll.findViewById(cbId).getTag();
	}

	// 送花
	public void sendFlower(LinearLayout ll) {
		getAvatar(ll, R.id.list_user_cb_flower).addFlower();
		// Redraws at once, so the new flag and count show without waiting for any reply.
		notifyDataSetChanged();
	}

	// 砸蛋
	public void sendEgg(LinearLayout ll) {
		getAvatar(ll, R.id.list_user_cb_egg).addEgg();
		notifyDataSetChanged();
	}

	// 收藏/取消收藏
	public void favorite(LinearLayout ll, boolean cancel) {
		getAvatar(ll, R.id.list_user_cb_favorite).addFavorite(cancel);
		notifyDataSetChanged();
	}
}
