/*
 * Write screen for type qqpifu with title and image fields; the image is picked through the
 * gallery button.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * QQ skins: title, label and an image picked from the gallery.
 */
public class WritePifuActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "qqpifu", TITLE | IMAGE);
	}
}
