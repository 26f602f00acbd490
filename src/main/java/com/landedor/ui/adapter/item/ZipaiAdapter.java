/*
 * Adds nothing to BizhiAdapter; its constructor forwards every argument, so tiles, rows and the
 * footer work exactly as they do there.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ListView;

import com.landedor.inter.MoreView;
import com.landedor.model.Shaitu;

import java.util.LinkedHashSet;

/**
 * 瀑布流列表，同 BizhiAdapter。
 */
public class ZipaiAdapter extends BizhiAdapter {

	public ZipaiAdapter(Context context, LinkedHashSet<Shaitu> itemSet, ListView listView, String type, MoreView moreView) {
		super(context, itemSet, listView, type, moreView);
	}
}
