/*
 * Write screen for type shaitu with title and image. The starting bitmap is taken from
 * SendObjManager under the caller's actID extra (0 when absent), and the gallery button can still
 * replace it.
 */
package com.landedor.ui.write;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.landedor.manager.SendObjManager;

/**
 * Opened by a channel with the camera or gallery picture it stored in SendObjManager under its actID.
 */
public class WriteShaituActivity extends WriteActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "shaitu", TITLE | IMAGE);
		setBitmap((Bitmap) SendObjManager.getInstance().get(getIntent().getIntExtra("actID", 0)));
	}
}
