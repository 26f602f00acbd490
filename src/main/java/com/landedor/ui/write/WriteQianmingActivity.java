/*
 * Write screen for type qianming with only the text field, plus the label field every type has.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * Signatures: text and label.
 */
public class WriteQianmingActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "qianming", TEXT);
	}
}
