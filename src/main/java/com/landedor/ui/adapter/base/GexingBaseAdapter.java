/*
 * Base adapter with helpers shared by list adapters. Inflation and resource lookup try
 * MainService.layoutContext first and fall back to the adapter's own context if that throws. It
 * also supplies typed findViewById wrappers, visibility toggling and logging through DebugUtils.
 * Two SharedPreferences-backed checks decide whether to show a hint toast and whether a version
 * key is new.
 */
package com.landedor.ui.adapter.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landedor.bizhi.ui.R;
import com.landedor.logic.MainService;
import com.landedor.ui.single.NewVersionActivity;
import com.landedor.utils.DebugUtils;
import com.landedor.utils.StringUtils;

public abstract class GexingBaseAdapter extends BaseAdapter {
	protected Context context;

	public GexingBaseAdapter(Context context) {
		this.context = context;
	}
	protected View inflate(int resource) {
		View view;
		try {
			// Any failure here, including a null layoutContext, is swallowed and inflation is
			// retried with the adapter's context. Passing a null root means the layout's root
			// parameters are not applied to a parent.
			view = LayoutInflater.from(MainService.layoutContext).inflate(
					resource, null);
		} catch (Exception e) {
			view = LayoutInflater.from(context).inflate(resource, null);
		}
		return view;
	}

	// 提示回顶部的toast
	protected void toastGoToTopNotice(String countKey, SharedPreferences sp) {
		// The toast shows only while the count stored under countKey is below 3, so calls 0, 1 and
		// 2 show it and every later call only raises the count.
		int showTop = sp.getInt(countKey, 0);

		if (showTop < 3) {
			View noticeView = LayoutInflater.from(context).inflate(
					R.layout.toast_notice, null);

			Toast toast = new Toast(context);
			toast.setView(noticeView);
			// Places the toast at the top edge, offset 60 pixels downward.
			toast.setGravity(Gravity.TOP, 0, 60);
			toast.show();
			// The pre-increment stores the new count, so a stored 2 becomes 3 and the next call
			// takes the else branch.
			sp.edit().putInt(countKey, ++showTop).commit();
		} else {
			// The count still rises after the hint stops showing, which keeps the key growing with
			// each call.
			++showTop;
			sp.edit().putInt(countKey, showTop).commit();
		}
	}

	protected boolean isNewVersion(String versionKey,
			SharedPreferences sp) {
		// True when the stored value is blank or differs from VERSION, and VERSION is then stored;
		// false only when it already equals VERSION. So each key reports true once until the stored
		// value changes.
		boolean isNew = true;
		String old_version = sp.getString(versionKey, "");
		// Both branches store VERSION and return true. They differ only in whether a previous
		// value existed.
		if (!StringUtils.isNotBlank(old_version)) {
			sp.edit().putString(versionKey, NewVersionActivity.VERSION).commit();
		} else if (!old_version.equals(NewVersionActivity.VERSION)) {
			sp.edit().putString(versionKey, NewVersionActivity.VERSION).commit();
		} else {
			isNew = false;
		}
		return isNew;
	}

	protected Drawable getDrawable(int id) {
		Drawable drawable;
		try {
			drawable = MainService.layoutContext.getResources().getDrawable(
					id);
		} catch (Exception e) {
			// The failure is logged before falling back to the application context's resources,
			// whereas inflate falls back without logging.
			exception(e);
			drawable = context.getApplicationContext().getResources()
					.getDrawable(id);
		}
		return drawable;
	}

	protected int getColor(int id) {
		int color;
		try {
			color = MainService.layoutContext.getResources().getColor(id);
		} catch (Exception e) {
			exception(e);
			color = context.getApplicationContext().getResources()
					.getColor(id);
		}
		return color;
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

	protected LinearLayout findLinearLayoutById(int id, View view) {
		return (LinearLayout) view.findViewById(id);
	}

	protected Button findButtonById(int id, View view) {
		return ((Button) view.findViewById(id));
	}

	protected ImageView findImageViewById(int id, View view) {
		return ((ImageView) view.findViewById(id));
	}

	protected RelativeLayout findRelativeLayoutById(int id, View view) {
		return (RelativeLayout) view.findViewById(id);
	}

	protected TextView findTextViewById(int id, View view) {
		return (TextView) view.findViewById(id);
	}

	protected CheckBox findCheckBoxById(int id, View view) {
		return (CheckBox) view.findViewById(id);
	}

	protected ProgressBar findProgressBarById(int id, View view) {
		return (ProgressBar) view.findViewById(id);
	}
	
	protected FrameLayout findFrameLayoutById(int id, View view) {
		return (FrameLayout) view.findViewById(id);
	}
	
	/**
	 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
	 */
	protected void setShow(View v, boolean isShow) {
		if (isShow) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}
	}

}
