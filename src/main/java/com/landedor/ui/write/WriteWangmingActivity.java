/*
 * Write screen for type wangming with only the text field; nothing is uploaded before publishing.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * Nicknames: text and label.
 */
public class WriteWangmingActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "wangming", TEXT);
	}
}
