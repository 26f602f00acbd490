/*
 * Shows a topic's Shaitu list in ShaituAdapter rows; the list is copied into a LinkedHashSet,
 * which keeps the order and drops items that are equal.
 */
package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.Shaitu;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.item.ShaituAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：以美图频道的行显示，没有翻页。
 */
public class MeituZhuantiAdapter extends ShaituAdapter {

	public MeituZhuantiAdapter(Context context, Zhuanti<Shaitu> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Shaitu>(zhuanti.getList()), listView, "shaitu", new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		// Counts the items alone, so no row is added for the more-view.
		return itemList.size();
	}
}
