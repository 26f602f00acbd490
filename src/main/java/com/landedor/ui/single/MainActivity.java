/*
 * Builds the home screen's channel buttons at run time from three parallel arrays and opens the
 * chosen channel. Each button's tag is its index, which onClick uses to take the activity class,
 * the type and the display name from the same position.
 */
package com.landedor.ui.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.landedor.bizhi.ui.R;
import com.landedor.ui.base.BaseActivity;
import com.landedor.ui.channel.BizhiActivity;
import com.landedor.ui.channel.PifuActivity;
import com.landedor.ui.channel.QQGroupActivity;
import com.landedor.ui.channel.QianmingActivity;
import com.landedor.ui.channel.RijiActivity;
import com.landedor.ui.channel.ShaituActivity;
import com.landedor.ui.channel.WangmingActivity;
import com.landedor.ui.channel.ZipaiActivity;

/**
 * The launcher: one button a channel of this build, each opening its channel with "type" and
 * "typeName".
 */
public class MainActivity extends BaseActivity {
	/**
	 * The three arrays must stay the same length and in the same order; index 2, for example,
	 * pairs "fenzu" with QQGroupActivity. These type strings are the ones ItemAdapters matches on.
	 */
	private static final String[] TYPES = { "bizhi", "qqpifu", "fenzu", "qianming", "riji", "shaitu", "wangming", "zipai" };
	private static final String[] TYPE_NAMES = { "壁纸", "QQ皮肤", "QQ分组", "签名", "日记", "美图", "网名", "自拍" };
	private static final Class<?>[] CHANNELS = { BizhiActivity.class, PifuActivity.class, QQGroupActivity.class,
			QianmingActivity.class, RijiActivity.class, ShaituActivity.class, WangmingActivity.class, ZipaiActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		LinearLayout channels = findLinearLayoutById(R.id.main_ll_channels);
		for (int i = 0; i < TYPES.length; i++) {
			Button button = new Button(this);
			button.setText(TYPE_NAMES[i]);
			button.setTag(i);
			button.setOnClickListener(this);
			channels.addView(button);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the boxed index set in onCreate.
		int i = (Integer) v.getTag();
		Intent intent = new Intent(this, CHANNELS[i]);
		intent.putExtra("type", TYPES[i]);
		intent.putExtra("typeName", TYPE_NAMES[i]);
		startActivity(intent);
		animationForNew();
	}
}
