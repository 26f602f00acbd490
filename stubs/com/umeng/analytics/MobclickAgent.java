/*
 * Stand-in for the analytics SDK's MobclickAgent, written for this project (the SDK is not on Maven Central).
 * Events are only logged; there are no online parameters.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId) {
		// Only logs the event; the SDK records it and uploads it.
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	/** No online value is ever known: always the empty string. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
