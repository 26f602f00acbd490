/*
 * Builds the User-Agent text from the given app name, a fixed version, and the device's release,
 * maker, model, build id, SDK level and package name.
 */
package shouji.gexing.framework.utils;

import android.content.Context;
import android.os.Build;

public class AppUtils {

	/**
	 * User-Agent: app name and version, then the phone's figures, e.g.
	 * "gexing/2.7 (Linux; Android 15; Pixel Build/AP3A; sdk 35; com.landedor.bizhi.ui)".
	 */
	public static String getUAStr(Context context, String appName) {
		return appName + "/2.7 (Linux; Android " + Build.VERSION.RELEASE + "; "
				+ Build.MANUFACTURER + " " + Build.MODEL + " Build/" + Build.ID
				+ "; sdk " + Build.VERSION.SDK_INT + "; " + context.getPackageName() + ")";
	}
}
