/*
 * Write screen for type zipai with title and image; submit uploads the picked image before the
 * post.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * Selfies: title, label and an image picked from the gallery.
 */
public class WriteZipaiActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "zipai", TITLE | IMAGE);
	}
}
