/*
 * Shows a topic's net names in WangmingAdapter rows, copying the topic's list into a LinkedHashSet
 * that keeps its order and drops equal items.
 */
package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.Wangming;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.item.WangmingAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：以网名频道的行显示，没有翻页。
 */
public class WangmingZhuantiAdapter extends WangmingAdapter {

	public WangmingZhuantiAdapter(Context context, Zhuanti<Wangming> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Wangming>(zhuanti.getList()), listView, "wangming", new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		// Only the items are counted, so the list ends without a footer row.
		return itemList.size();
	}
}
