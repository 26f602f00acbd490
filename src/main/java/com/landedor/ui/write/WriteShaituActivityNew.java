/*
 * Same type and fields as WriteShaituActivity but with no preset bitmap, so a picture must be
 * picked before submit.
 */
package com.landedor.ui.write;

import android.os.Bundle;

/**
 * Title write button of the shaitu and bizhi channels: title, label and an image picked from the gallery.
 */
public class WriteShaituActivityNew extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "shaitu", TITLE | IMAGE);
	}
}
