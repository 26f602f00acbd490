/*
 * Touxiang extends Shaitu, so a topic's avatar sets can fill a set of Shaitu and reuse
 * ShaituAdapter's rows; the copy keeps the list's order and drops equal items.
 */
package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.Shaitu;
import com.landedor.model.Touxiang;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.item.ShaituAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：头像组以美图频道的行显示（标题和最多三张图），没有翻页。
 */
public class TouxiangZhuantiAdapter extends ShaituAdapter {

	public TouxiangZhuantiAdapter(Context context, Zhuanti<Touxiang> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Shaitu>(zhuanti.getList()), listView, "touxiang", new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		// Counts the items alone; no extra footer row is added.
		return itemList.size();
	}
}
