package com.landedor.ui.itemfinal;

import android.os.Bundle;

import com.landedor.model.Shaitu;

/**
 * Detail of one image post: title and its images.
 */
public class ZipaiFinalActivity extends ItemFinalActivity<Shaitu> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, Shaitu.class);
	}

	@Override
	protected void showContent() {
		showTitle(item.getTitle());
		showImages(item.getImage_array());
	}
}
