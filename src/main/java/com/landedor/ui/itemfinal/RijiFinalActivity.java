/*
 * Diary detail: the base parses Riji for task 3, and the text shows getAllText when present, else
 * getText, so the shorter text shows until a full text arrives.
 */
package com.landedor.ui.itemfinal;

import android.os.Bundle;

import com.landedor.model.Riji;

/**
 * Detail of one diary: title and its whole text.
 */
public class RijiFinalActivity extends ItemFinalActivity<Riji> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, Riji.class);
	}

	@Override
	protected void showContent() {
		showTitle(item.getTitle());
		showText(item.getAllText() != null ? item.getAllText() : item.getText());
	}
}
