/*
 * Holds the list state (set, list view and type) and the click actions for the flower, egg and
 * favorite boxes. Each action reads the item back from the checkbox tag set while ItemAdapter
 * bound the row, changes the item's counters and redraws only that row's views. Flowers and eggs
 * are also saved locally under user id, item id and type, so later binds show them as sent.
 * cancelFavorite is the only action that notifies the whole list.
 */
package com.landedor.ui.adapter.base;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.db.EggData;
import com.landedor.db.FlowerData;
import com.landedor.logic.MainService;
import com.landedor.model.Item;

import java.util.LinkedHashSet;

/**
 * 
 * @param <T> 对象类型
 */
public abstract class SetAdapter<T extends Item> extends GexingAdapter<T> {
	protected String type;

	public SetAdapter(Context context, LinkedHashSet<T> itemSet,
			ListView listView, String type) {
		super(context);
		this.listView = listView;
		this.itemSet = itemSet;
		// setToList reads itemSet, so the set must be assigned first.
		setToList();
		this.type = type;
	}
	
	// 送花
	public void sendFlower(LinearLayout ll_flower) {
		CheckBox checkBox = (CheckBox) ll_flower
				.findViewById(R.id.list_user_cb_flower);
		// 改变数值
		@SuppressWarnings("unchecked")
		T item = (T) checkBox.getTag();
		item.addFlower();
		
		String uid = "";
		if (MainService.user != null)
			uid += MainService.user.getId();
		
		// This record makes initFlower show the flower as sent on later binds, even if the item's
		// own flag says otherwise.
		FlowerData.saveFlower(context, uid, item.getId() + "",
							type);
		checkBox.setChecked(true);
		checkBox.setBackgroundDrawable(getDrawable(R.drawable.flower_press));

		// 改变页面
		TextView textView = (TextView) ll_flower
				.findViewById(R.id.list_user_tv_flower);
		textView.setText(item.getFlower_count() + "");
	}
	
	// 送金蛋
	public void sendEgg(LinearLayout ll_egg) {
		CheckBox checkBox = (CheckBox) ll_egg.findViewById(R.id.list_user_cb_egg);
		// 改变数值
		@SuppressWarnings("unchecked")
		T item = (T) checkBox.getTag();
		item.addEgg();
		
		String uid = "";
		if (MainService.user != null)
			uid += MainService.user.getId();
		
		// As with flowers, the local egg record wins over the item's flag on later binds.
		EggData.saveEgg(context, uid, item.getId() + "",
				type);
		checkBox.setChecked(true);
		checkBox.setBackgroundDrawable(getDrawable(R.drawable.egg_press));

		// 改变页面
		TextView textView = (TextView) ll_egg.findViewById(R.id.list_user_tv_egg);
		textView.setText(item.getEgg_count() + "");
	}

	// 喜欢/收藏
	public void favorite(LinearLayout ll_favorite, boolean cancel) {
		CheckBox checkBox = (CheckBox) ll_favorite
				.findViewById(R.id.list_user_cb_favorite);
		// 改变数值
		@SuppressWarnings("unchecked")
		T item = (T) checkBox.getTag();
		item.addFavorite(cancel);
		// The checkbox follows the item's flag after addFavorite, whether the call adds or
		// cancels.
		checkBox.setChecked(item.isIs_favorite());
		// 改变页面
		if (item.isIs_favorite()) {
			checkBox.setBackgroundDrawable(getDrawable(R.drawable.star_press));
		} else {
			checkBox.setBackgroundDrawable(getDrawable(R.drawable.star_unpress));
		}
		TextView textView = (TextView) ll_favorite
				.findViewById(R.id.list_user_tv_favorite);
		textView.setText(item.getFavorite_count() + "");
	}

	// 删除收藏
	public void cancelFavorite(LinearLayout ll_favorite) {
		// Removed from itemSet too, so the next setToList does not bring the item back.
		CheckBox checkBox = (CheckBox) ll_favorite
				.findViewById(R.id.list_user_cb_favorite);
		// 删除点中对象
		@SuppressWarnings("unchecked")
		T item = (T) checkBox.getTag();
		// Both collections drop the item directly instead of rebuilding the list through
		// setToList.
		itemSet.remove(item);
		itemList.remove(item);

		// 更改视图
		notifyDataSetChanged();
	}
}
