/*
 * Gives every screen an actID from a shared counter, keeps it registered with ActivityManager from
 * onCreate until onDestroy, and marks it in MainService.currentAct whenever it is created or
 * resumed. onResume also reapplies the night-mode overlay, and close, which back presses use,
 * finishes the screen with the matching exit animation. The rest are small helpers for logging,
 * toasts, a waiting dialog and typed findViewById lookups.
 */
package com.landedor.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landedor.logic.MainService;
import com.landedor.manager.ActivityManager;
import com.landedor.model.Task;
import com.landedor.ui.single.MainActivity;
import com.landedor.utils.DebugUtils;

/**
 * Base of every screen: owns an actID under which it is registered with ActivityManager, so that
 * MainService can hand finished tasks to refresh on the main thread.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared by all screens of the process: the first screen gets 1000, the next 1001, and so on.
	 */
	private static int nextActID = 1000;
	protected int actID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actID = nextActID++;
		ActivityManager.getInstance().addActivity(this);
		MainService.currentAct = actID;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen takes currentAct back from whichever screen set it last.
		MainService.currentAct = actID;
		alertNightMode();
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public int getActID() {
		return actID;
	}

	/** Receives the tasks this screen sent, after MainService ran them. */
	public void refresh(Task task) {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		close();
	}

	/** Leaves the screen; one opened from a notification ("isfn") goes on to the launcher. */
	protected void close() {
		// Without the extra, getBooleanExtra answers false and the screen only finishes.
		if (getIntent().getBooleanExtra("isfn", false)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
		// overridePendingTransition has to follow finish to apply to this exit.
		animationForOld();
	}

	/** Dims the screen in night mode and restores it otherwise. */
	public void alertNightMode() {
		View content = findViewById(android.R.id.content);
		if (content != null) {
			// A black overlay at alpha 128, about half of 255, dims the content; null removes it
			// again.
			content.setForeground(MainService.isNightMode ? new android.graphics.drawable.ColorDrawable(Color.argb(128, 0, 0, 0)) : null);
		}
	}

	protected void debug(String msg) {
		DebugUtils.debug(msg);
	}

	protected void exception(Exception e) {
		DebugUtils.exception(e);
	}

	protected void isNull(String name, Object object) {
		DebugUtils.isNull(name, object);
	}

	protected void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** A waiting dialog, shown at once; callers cancel it when their request ends. */
	protected AlertDialog getAlertDialog() {
		// The dialog holds only a spinning ProgressBar and is already showing when it is returned.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).create();
		dialog.show();
		return dialog;
	}

	protected void animationForNew() {
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
	}

	protected void animationForOld() {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}

	protected Button findButtonById(int id) {
		// Each lookup casts the result of findViewById, so a wrong view type throws
		// ClassCastException and a missing id gives null.
		return (Button) findViewById(id);
	}

	protected TextView findTextViewById(int id) {
		return (TextView) findViewById(id);
	}

	protected EditText findEditTextById(int id) {
		return (EditText) findViewById(id);
	}

	protected ImageView findImageViewById(int id) {
		return (ImageView) findViewById(id);
	}

	protected ImageButton findImageButtonById(int id) {
		return (ImageButton) findViewById(id);
	}

	protected LinearLayout findLinearLayoutById(int id) {
		return (LinearLayout) findViewById(id);
	}

	protected ProgressBar findProgressBarById(int id) {
		return (ProgressBar) findViewById(id);
	}
}
