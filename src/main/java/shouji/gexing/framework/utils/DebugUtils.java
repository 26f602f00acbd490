/*
 * Debug logging under one tag; a null message logs as "null".
 */
package shouji.gexing.framework.utils;

import android.util.Log;

public class DebugUtils {
	public static final String TAG = "gexing";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
