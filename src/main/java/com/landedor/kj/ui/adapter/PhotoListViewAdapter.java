/*
 * Folds a flat photo list into ListView rows, each a LinearLayout of COLUMNS equal-weight
 * ImageViews sized square from the list's width. The items, the ListView and the Handler must all
 * be set before the list draws. The context must be an AlbumFinalActivity, because getView reads
 * its page and posts LOAD_MORE to the handler. Taps report the photo's index in the flat list, not
 * the row number.
 */
package com.landedor.kj.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landedor.kj.model.Photo;
import com.landedor.kj.ui.itemfinal.AlbumFinalActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows an album's photos as rows of COLUMNS square tiles. When the last row is shown and the
 * album screen still has pages left, LOAD_MORE is sent to its handler.
 */
public class PhotoListViewAdapter extends BaseAdapter {
	public static final int COLUMNS = 2;

	public interface onPhotoClickedLisener {
		void clicked(int pos);
	}

	private Context context;
	private ArrayList<Photo> items = new ArrayList<Photo>();
	private ListView listView;
	private Handler handler;
	private onPhotoClickedLisener lisener;

	public PhotoListViewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept, not copied, so changes the caller makes later show after
	 * notifyDataSetChanged.
	 */
	public void setItems(ArrayList<Photo> items) {
		this.items = items;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setOnPhotoClickedLisener(onPhotoClickedLisener lisener) {
		this.lisener = lisener;
	}

	@Override
	public int getCount() {
		// Rounds up so a partial last row still counts: 5 photos give (5 + 1) / 2 = 3 rows.
		return (items.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the first photo of the row.
		return items.get(position * COLUMNS);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		// Before layout the ListView reports width 0, so the screen width is used instead; at 1080
		// pixels each tile is 540 square.
		int width = listView.getWidth() > 0 ? listView.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		int size = width / COLUMNS;
		if (row == null) {
			row = new LinearLayout(context);
			for (int i = 0; i < COLUMNS; i++) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setPadding(2, 2, 2, 2);
				// Width 0 with weight 1 splits the row evenly between the tiles.
				row.addView(iv, new LinearLayout.LayoutParams(0, size, 1));
			}
		}
		// Set on every bind, recycled rows included, so the row height follows the current width.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		for (int i = 0; i < COLUMNS; i++) {
			ImageView iv = (ImageView) row.getChildAt(i);
			// Final copy so the click listener keeps this tile's flat index; row 2, column 1 gives
			// 5.
			final int index = position * COLUMNS + i;
			if (index < items.size()) {
				iv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(items.get(index).getPhoto_url(), iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (lisener != null)
							lisener.clicked(index);
					}
				});
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so a lone last photo
				// stays the same size as the others. The listener is cleared so a recycled tile
				// does not report an old index.
				iv.setVisibility(View.INVISIBLE);
				iv.setOnClickListener(null);
			}
		}
		// 最后一行显示时加载下一页
		if (position == getCount() - 1 && ((AlbumFinalActivity) context).getPage() != -1) {
			// A page of -1 stops the request. Otherwise the message goes out every time the last
			// row binds, so it can be sent more than once.
			handler.sendEmptyMessage(AlbumFinalActivity.LOAD_MORE);
		}
		return row;
	}
}
