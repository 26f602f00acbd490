/*
 * Thin wrappers over android.util.Log under one tag; String.valueOf lets a null message or
 * exception be logged as "null".
 */
package com.landedor.utils;

import android.util.Log;

/**
 * 调试日志，统一使用一个tag
 */
public class DebugUtils {
	public static final String TAG = "gexing";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void exception(Exception e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	/**
	 * Logs whether the named object is null.
	 */
	public static void isNull(String name, Object object) {
		Log.d(TAG, name + (object == null ? " is null" : " is not null"));
	}
}
