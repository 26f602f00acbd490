/*
 * Base class for a screen that edits one text value. A subclass calls the four-argument onCreate
 * with a length limit and says whether the counter is shown. The screen reads the starting text
 * from CHANGE and a type from CHANGE_TYPE, and a text watcher keeps the typed text within the
 * limit while updating the counter. Cancel returns the starting text with IS_CHANGE false, and
 * submit is left to the subclass. The result code is always the type, never RESULT_OK.
 */
package com.landedor.kj.ui.itemfinal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.ui.base.KJBaseActivity;
import com.landedor.utils.StringUtils;

public abstract class KJChangeActivity extends KJBaseActivity {
	public final static String CHANGE = "change";
	public final static String OLD = "old";
	public final static String IS_CHANGE = "isChange";
	public final static String CHANGE_TYPE = "changeType";
	protected EditText changeEt;
	protected TextView changeTv;
	protected String changeText;
	protected int type;

	/**
	 * This overload is not a lifecycle override, so subclasses must call it from their own
	 * onCreate. The CHANGE extra must be non-null, because its length is used for the selection.
	 */
	public void onCreate(Bundle savedInstanceState, final int maxTextCount, int lines, boolean hasText) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_change);
		changeText = getIntent().getStringExtra(CHANGE);
		type = getIntent().getExtras().getInt(CHANGE_TYPE);
		changeEt = (EditText) findViewById(R.id.change_et);
		changeTv = (TextView) findViewById(R.id.change_tv_info);
		changeTv.setVisibility(hasText ? View.VISIBLE : View.GONE);
		changeEt.addTextChangedListener(new TextWatcher() {
			private int maxCount = maxTextCount;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				float textCount = StringUtils.getTextCount(str);
				// Over the limit, the text is cut and set again, which fires this watcher once
				// more with the shorter text. The cursor is then moved to the end.
				if (textCount > maxCount) {
					str = StringUtils.getSubStringIfCountOut(str, maxCount);
					changeEt.setText(str);
					changeEt.setSelection(str.length());
				}
				textCount = StringUtils.getTextCount(str);
				// The count is recomputed after any cut, so the counter shows the rounded count of
				// what remains over the limit.
				changeTv.setText(Math.round(textCount) + "/" + maxCount);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		findButtonById(R.id.change_bt_cancel).setOnClickListener(this);
		findButtonById(R.id.change_bt_submit).setOnClickListener(this);

		changeEt.setText(changeText);
		changeEt.setSelection(changeText.length());
		changeEt.requestFocus();
		// Keeps the soft keyboard open while the screen is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_bt_cancel:
			Intent intent = new Intent();
			intent.putExtra(CHANGE, changeText);
			intent.putExtra(IS_CHANGE, false);
			// The type doubles as the result code, so the caller tells edits apart by the code.
			setResult(type, intent);
			finish();
			animationForOld();
			break;
		case R.id.change_bt_submit:
			submit();
			break;
		}
	}
	protected abstract void submit(); 
}
