/*
 * Binds a net-name row exactly as QianmingAdapter binds a signature, with the same layout and
 * constructor flags; init sets only the item's text after initCommon, and only the model class,
 * Wangming, differs.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Wangming;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * 网名列表：文字一行，有金蛋，无评论。
 */
public class WangmingAdapter extends ItemAdapter<Wangming> {

	public WangmingAdapter(Context context, LinkedHashSet<Wangming> itemSet, ListView listView, String type, MoreView moreView) {
		super(context, itemSet, listView, type, Wangming.class, true, R.layout.channel_item_text, true, moreView);
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_text, itemView).setText(item.getText());
	}
}
