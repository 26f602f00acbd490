/*
 * Fills a picture row: after initCommon, init writes the title and rebuilds the image strip with
 * one ImageView per picture, loaded by imageLoader.
 */
package com.landedor.ui.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.inter.MoreView;
import com.landedor.model.Shaitu;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * 美图列表：标题和最多三张图。
 */
public class ShaituAdapter extends ItemAdapter<Shaitu> {

	public ShaituAdapter(Context context, LinkedHashSet<Shaitu> itemSet, ListView listView, String type, MoreView moreView) {
		super(context, itemSet, listView, type, Shaitu.class, false, R.layout.channel_item_shaitu, true, moreView);
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_title, itemView).setText(item.getTitle());
		LinearLayout imagesLl = findLinearLayoutById(R.id.list_user_ll_images, itemView);
		// Clearing first keeps an earlier item's images from staying in the strip.
		imagesLl.removeAllViews();
		// Stops at three pictures or at the array's end; a null array adds none.
		for (int i = 0; i < 3 && item.getImage_array() != null && i < item.getImage_array().size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Width 0 with weight 1 splits the strip equally, so two pictures take half each; the
			// height is 200 px.
			imagesLl.addView(iv, new LinearLayout.LayoutParams(0, 200, 1));
			imageLoader.displayImage(item.getImageInPosition(i), iv);
		}
	}
}
