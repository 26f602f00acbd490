/*
 * Maps a channel type string to the row adapter that draws its items and to the detail activity a
 * tapped row opens. Both methods compare with constant.equals(type), so a null or unknown type
 * never throws and falls through to the final return. Their type strings are the ones
 * MainActivity's TYPES sends, so a new channel needs a branch in both methods.
 */
package com.landedor.ui.favorite;

import android.content.Context;
import android.widget.ListView;

import com.landedor.inter.MoreView;
import com.landedor.ui.adapter.base.ItemAdapter;
import com.landedor.ui.adapter.item.BizhiAdapter;
import com.landedor.ui.adapter.item.PifuAdapter;
import com.landedor.ui.adapter.item.QQGroupAdapter;
import com.landedor.ui.adapter.item.QianmingAdapter;
import com.landedor.ui.adapter.item.RijiAdapter;
import com.landedor.ui.adapter.item.ShaituAdapter;
import com.landedor.ui.adapter.item.WangmingAdapter;
import com.landedor.ui.adapter.item.ZipaiAdapter;
import com.landedor.ui.itemfinal.PifuFinalActivity;
import com.landedor.ui.itemfinal.QQGroupFinalActivity;
import com.landedor.ui.itemfinal.RijiFinalActivity;
import com.landedor.ui.itemfinal.ShaituFinalActivity;
import com.landedor.ui.itemfinal.ZipaiFinalActivity;

import java.util.LinkedHashSet;

/**
 * The channels' row adapters and detail screens by type, for the favourite and timeline lists.
 */
public class ItemAdapters {
	/**
	 * The raw set is passed on unchanged to whichever adapter is built, and every adapter takes
	 * the same five arguments, so a new type adds one if with a constructor of that shape. Any
	 * type not listed, "shaitu" or null included, gets ShaituAdapter.
	 */
	@SuppressWarnings("unchecked")
	public static ItemAdapter newAdapter(Context context, LinkedHashSet set, ListView listView,
			String type, MoreView moreView) {
		if ("bizhi".equals(type))
			return new BizhiAdapter(context, set, listView, type, moreView);
		if ("qqpifu".equals(type))
			return new PifuAdapter(context, set, listView, type, moreView);
		if ("zipai".equals(type))
			return new ZipaiAdapter(context, set, listView, type, moreView);
		if ("fenzu".equals(type))
			return new QQGroupAdapter(context, set, listView, type, moreView);
		if ("qianming".equals(type))
			return new QianmingAdapter(context, set, listView, type, moreView);
		if ("riji".equals(type))
			return new RijiAdapter(context, set, listView, type, moreView);
		if ("wangming".equals(type))
			return new WangmingAdapter(context, set, listView, type, moreView);
		return new ShaituAdapter(context, set, listView, type, moreView);
	}

	/**
	 * Returns null for "qianming" and "wangming", so callers must treat null as no detail screen
	 * before starting an activity. Every other unmatched type, including "bizhi" and null, gets
	 * ShaituFinalActivity.
	 */
	public static Class getFinalClass(String type) {
		if ("qqpifu".equals(type))
			return PifuFinalActivity.class;
		if ("zipai".equals(type))
			return ZipaiFinalActivity.class;
		if ("fenzu".equals(type))
			return QQGroupFinalActivity.class;
		if ("riji".equals(type))
			return RijiFinalActivity.class;
		if ("qianming".equals(type) || "wangming".equals(type))
			return null;
		return ShaituFinalActivity.class;
	}
}
