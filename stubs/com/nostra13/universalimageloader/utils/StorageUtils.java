/* Part of a small replacement for the image loader, written for this project. */
package com.nostra13.universalimageloader.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
	/** The app's cache directory, created if missing. */
	public static File getCacheDirectory(Context context) {
		// Always the internal cache here; the library prefers the external cache directory when it
		// is available.
		File dir = context.getCacheDir();
		dir.mkdirs();
		return dir;
	}
}
