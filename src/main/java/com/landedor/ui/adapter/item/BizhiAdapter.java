/*
 * Lays out Shaitu items three to a row, each tile opening through getListener, and adds one footer
 * row from moreView while more pages may come. Both the row count and the footer read itemList and
 * the page of the hosting screen, so the context must be a PageActivity.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Shaitu;
import com.landedor.ui.adapter.base.ItemAdapter;
import com.landedor.ui.base.PageActivity;

import java.util.LinkedHashSet;

/**
 * 瀑布流列表：一行三张图，每张图的 zp_list_item_ll_image1..3 以其 Shaitu 为 tag。
 */
public class BizhiAdapter extends ItemAdapter<Shaitu> {
	private static final int[] TILES = { R.id.zp_list_item_ll_image1, R.id.zp_list_item_ll_image2,
			R.id.zp_list_item_ll_image3 };
	private static final int[] IMAGES = { R.id.zp_list_item_iv_image1, R.id.zp_list_item_iv_image2,
			R.id.zp_list_item_iv_image3 };

	public BizhiAdapter(Context context, LinkedHashSet<Shaitu> itemSet, ListView listView, String type, MoreView moreView) {
		super(context, itemSet, listView, type, Shaitu.class, false, R.layout.channel_item_waterfall, false, moreView);
	}

	private int getRowCount() {
		// Rounds up: 7 items give (7 + 2) / 3 = 3 rows.
		return itemList == null ? 0 : (itemList.size() + 2) / 3;
	}

	@Override
	public int getCount() {
		// One more row for the footer unless the last page has come.
		return getRowCount() + (getRowCount() > 0 && ((PageActivity) context).getPage() != -1 ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The footer sits just past the last row, e.g. position 3 when there are 3 rows.
		if (position == getRowCount()) {
			return moreView.getMoreView();
		}
		// A recycled footer view has no tiles, so a fresh row is inflated instead.
		if (convertView == null || convertView.findViewById(R.id.zp_list_item_ll_image1) == null) {
			convertView = inflate(listItemLayoutId);
		}
		for (int i = 0; i < 3; i++) {
			View tile = convertView.findViewById(TILES[i]);
			int index = position * 3 + i;
			if (index < itemList.size()) {
				Shaitu shaitu = itemList.get(index);
				tile.setVisibility(View.VISIBLE);
				tile.setTag(shaitu);
				tile.setOnClickListener(getListener());
				imageLoader.displayImage(shaitu.getImageInPosition(0), findImageViewById(IMAGES[i], convertView));
			} else {
				// INVISIBLE, unlike GONE, keeps the empty slot's space in the layout.
				tile.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Left empty because getView builds each row itself.
	 */
	@Override
	protected void init() {
	}
}
