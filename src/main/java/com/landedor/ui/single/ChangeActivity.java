/*
 * Gives screens built on KJChangeActivity a single way to finish: isChange puts the change text
 * and flag into a result Intent and closes with the back animation.
 */
package com.landedor.ui.single;

import android.content.Intent;

import com.landedor.kj.ui.itemfinal.KJChangeActivity;

/**
 * The KJChangeActivity screen for the single screens: they report the result through isChange.
 */
public abstract class ChangeActivity extends KJChangeActivity {

	/** Returns CHANGE and IS_CHANGE with RESULT_OK and closes the screen. */
	protected void isChange(boolean isChange, String change) {
		Intent data = new Intent();
		data.putExtra(CHANGE, change);
		data.putExtra(IS_CHANGE, isChange);
		setResult(RESULT_OK, data);
		finish();
		animationForOld();
	}
}
