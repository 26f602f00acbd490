/*
 * Contract for a dialog list's extra view: init receives a context, an activity class and JSON
 * text, and getMoreView returns the view.
 */
package com.landedor.inter;

import android.content.Context;
import android.view.View;

/**
 * @Description  dialog list 中更多按钮的操作
 */

public interface MoreView {

	public void init(Context context, Class activity, String jsonString);

	public View getMoreView();
}
