/*
 * Write screen for type fenzu that requires title, number and text, all checked and sent by the
 * base class.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * QQ groups: name, number, introduction and label.
 */
public class WriteQQGroupActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "fenzu", TITLE | NUMBER | TEXT);
	}
}
