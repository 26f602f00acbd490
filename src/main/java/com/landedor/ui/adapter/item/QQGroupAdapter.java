/*
 * Fills one QQ group row: init first runs initCommon from ItemAdapter, then writes the group's
 * title, number and introduction into their text views of itemView.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.QQGroup;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * QQ分组列表：标题、群号和介绍。
 */
public class QQGroupAdapter extends ItemAdapter<QQGroup> {

	public QQGroupAdapter(Context context, LinkedHashSet<QQGroup> itemSet, ListView listView, String type, MoreView moreView) {
		// The constructor flags match those of RijiAdapter and ShaituAdapter; only the model class
		// and layout differ.
		super(context, itemSet, listView, type, QQGroup.class, false, R.layout.channel_item_qqgroup, true, moreView);
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_title, itemView).setText(item.getTitle());
		findTextViewById(R.id.list_user_tv_number, itemView).setText(item.getNumber());
		findTextViewById(R.id.list_user_tv_text, itemView).setText(item.getText());
	}
}
