/*
 * Write screen for type riji with title and text fields and no image upload.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * Diaries: title, text and label.
 */
public class WriteRijiActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "riji", TITLE | TEXT);
	}
}
