/*
 * Fills a diary row: after initCommon, init writes the title and text, then shows the music line
 * only when the diary has music and puts the music's name into it.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Riji;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * 日记列表：标题、正文和音乐标记。
 */
public class RijiAdapter extends ItemAdapter<Riji> {

	public RijiAdapter(Context context, LinkedHashSet<Riji> itemSet, ListView listView, String type, MoreView moreView) {
		super(context, itemSet, listView, type, Riji.class, false, R.layout.channel_item_riji, true, moreView);
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_title, itemView).setText(item.getTitle());
		findTextViewById(R.id.list_user_tv_text, itemView).setText(item.getText());
		TextView musicTv = findTextViewById(R.id.list_user_tv_music, itemView);
		// Set on every call so that the line is hidden again for a diary without music.
		setShow(musicTv, item.hasMusic());
		if (item.hasMusic()) {
			musicTv.setText(item.getMusic().getName());
		}
	}
}
