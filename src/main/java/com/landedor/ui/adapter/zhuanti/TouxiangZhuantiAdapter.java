package com.landedor.ui.adapter.zhuanti;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.bizhi.ui.R;
import com.landedor.model.Touxiang;
import com.landedor.model.Zhuanti;
import com.landedor.moreview.ChannelMoreView;
import com.landedor.ui.adapter.base.ItemAdapter;

import java.util.LinkedHashSet;

/**
 * 专题的内容：头像组以美图频道的行显示（标题和最多三张图），没有翻页。
 */
public class TouxiangZhuantiAdapter extends ItemAdapter<Touxiang> {

	public TouxiangZhuantiAdapter(Context context, Zhuanti<Touxiang> zhuanti, ListView listView) {
		super(context, new LinkedHashSet<Touxiang>(zhuanti.getList()), listView, "touxiang", Touxiang.class, false,
				R.layout.channel_item_shaitu, true, new ChannelMoreView(1));
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	protected void init() {
		initCommon();
		findTextViewById(R.id.list_user_tv_title, itemView).setText(item.getTitle());
		LinearLayout imagesLl = findLinearLayoutById(R.id.list_user_ll_images, itemView);
		imagesLl.removeAllViews();
		for (int i = 0; i < 3 && item.getImage_array() != null && i < item.getImage_array().size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imagesLl.addView(iv, new LinearLayout.LayoutParams(0, 200, 1));
			imageLoader.displayImage(item.getImageInPosition(i), iv);
		}
	}
}
