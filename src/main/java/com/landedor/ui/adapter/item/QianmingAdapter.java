/*
 * Shows a signature as a single line of text: init runs initCommon and then sets the item's text
 * in the channel_item_text layout it shares with WangmingAdapter.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Qianming;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * 签名列表：文字一行，有金蛋，无评论。
 */
public class QianmingAdapter extends ItemAdapter<Qianming> {

	public QianmingAdapter(Context context, LinkedHashSet<Qianming> itemSet, ListView listView, String type, MoreView moreView) {
		// The first flag is true only here and in WangmingAdapter among these adapters.
		super(context, itemSet, listView, type, Qianming.class, true, R.layout.channel_item_text, true, moreView);
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_text, itemView).setText(item.getText());
	}
}
