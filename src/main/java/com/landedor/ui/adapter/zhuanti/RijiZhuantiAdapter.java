/*
 * Shows a topic's diaries in RijiAdapter rows, copied from the topic's list into an ordered
 * LinkedHashSet that drops equal items.
 */
package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.Riji;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.item.RijiAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：以日记频道的行显示，没有翻页。
 */
public class RijiZhuantiAdapter extends RijiAdapter {

	public RijiZhuantiAdapter(Context context, Zhuanti<Riji> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Riji>(zhuanti.getList()), listView, "riji", new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		// Counts the items only, leaving no row for the more-view.
		return itemList.size();
	}
}
