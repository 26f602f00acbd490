/*
 * Feeds a grid of face images from an array of drawable ids: each cell is an ImageView showing
 * faces[position], and an item's id is simply its position.
 */
package com.landedor.ui.adapter.gexing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Face grid: one image per drawable id; getItem answers the drawable id.
 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private int[] faces;

	public FaceAdapter(Context context, int[] faces) {
		this.context = context;
		this.faces = faces;
	}

	@Override
	public int getCount() {
		return faces.length;
	}

	@Override
	public Object getItem(int position) {
		return faces[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only a new one gets its square size, 40 dp turned
		// into pixels, so 80 px on a screen of density 2.
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(context);
			int size = (int) (40 * context.getResources().getDisplayMetrics().density);
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		iv.setImageResource(faces[position]);
		return iv;
	}
}
