/*
 * Keeps list items in an ordered set without duplicates and mirrors that set into an array list
 * for access by index. Each change updates the set, rebuilds the list through setToList and then
 * notifies the list view. Subclasses must assign itemSet before any of these methods run, because
 * addItem reads its size even when the item is null.
 */
package com.landedor.ui.adapter.base;

import android.content.Context;
import android.widget.ListView;

import com.landedor.model.ViewHolder;
import com.landedor.utils.CollectionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 
 * @param <T> 对象类型
 */
public abstract class GexingAdapter<T> extends GexingBaseAdapter {
	// 公用的变量
	protected ViewHolder vh;
	/**
	 * The set is the source of truth, and itemList is a copy rebuilt from it after every change.
	 */
	protected LinkedHashSet<T> itemSet;
	protected ArrayList<T> itemList;
	protected ListView listView;
	protected ImageLoader imageLoader;

	public GexingAdapter(Context context) {
		super(context);
		vh = new ViewHolder();
	}

	protected void setToList() {
		itemList = CollectionUtils.setToArrayList(itemSet);
	}

	public void moreItem(LinkedHashSet<T> listMore) {
		if (listMore != null) {
			itemSet.addAll(listMore);
			setToList();
		}
		// Notifies even when listMore is null, so the list redraws either way.
		notifyDataSetChanged();
	}

	/**
	 * 添加一条到最前
	 */
	public void addItem(T t) {
		debug("message itemset.size:" + itemSet.size());
		if (t != null) {
			// addSetFirst returns the set that replaces itemSet, and it is reassigned here rather
			// than changed in place.
			itemSet = CollectionUtils.addSetFirst(itemSet, t);
			debug("message itemset.size1:" + itemSet.size());
			setToList();
		}
		notifyDataSetChanged();
	}

	/**
	 * 删除某一条
	 */
	public void deleteItem(T t) {
		if (t != null) {
			itemSet.remove(t);
			setToList();
		}
		notifyDataSetChanged();
	}


}
