/*
 * Free-text editor with no server check: submit reports through isChange whether the text differs
 * from its starting value, and refresh ignores every task.
 */
package com.landedor.ui.single;

import android.os.Bundle;

import com.landedor.model.Task;

public class ChangeXuanyanActivity extends ChangeActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, 50, 3, true);
	}

	@Override
	protected void submit() {
		String newChange = changeEt.getText().toString();
		isChange(!newChange.equals(changeText), newChange);
	}

	@Override
	public void refresh(Task task) {
	}

}
