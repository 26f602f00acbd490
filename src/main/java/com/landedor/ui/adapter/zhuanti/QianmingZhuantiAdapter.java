/*
 * Shows a topic's signatures in QianmingAdapter rows, copying the topic's list into a
 * LinkedHashSet that keeps its order and drops equal items.
 */
package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.Qianming;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.item.QianmingAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：以签名频道的行显示，没有翻页。
 */
public class QianmingZhuantiAdapter extends QianmingAdapter {

	public QianmingZhuantiAdapter(Context context, Zhuanti<Qianming> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Qianming>(zhuanti.getList()), listView, "qianming", new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		// Only the items are counted; no footer row follows them.
		return itemList.size();
	}
}
