/*
 * QQ group detail: passes QQGroup.class so the base parses task 3 into that type, and shows the
 * title, then the group number on the first text line followed by the introduction.
 */
package com.landedor.ui.itemfinal;

import android.os.Bundle;

import com.landedor.model.QQGroup;

/**
 * Detail of one QQ group: title, number and introduction.
 */
public class QQGroupFinalActivity extends ItemFinalActivity<QQGroup> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, QQGroup.class);
	}

	@Override
	protected void showContent() {
		showTitle(item.getTitle());
		showText("群号：" + item.getNumber() + "\n" + item.getText());
	}
}
