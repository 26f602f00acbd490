/*
 * Writes bitmaps into a gexing folder on external storage. savaBitmap produces a fixed PNG scratch
 * file and returns the File, or null on failure. storeInSD saves a named JPEG and reports success
 * as a boolean.
 */
package com.landedor.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadUtils {
	public static File savaBitmap(Bitmap mBitmap) {
		File file;
		// Returns null at once when external storage is not mounted, without touching the file
		// system.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/gexing/tmp.png";
			file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			FileOutputStream out = null;
			try {
				file.createNewFile();
				out = new FileOutputStream(file);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// When compress fails the method returns null, but the stream is still flushed and
			// closed below.
			if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				file = null;
			}
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			return null;
		}
		return file;
	}

	public static boolean storeInSD(Bitmap bitmap, String imageName) {
		File file;
		FileOutputStream fOut = null;

		file = new File(Environment.getExternalStorageDirectory() + "/"
				+ "gexing" + "/");
		if (!file.exists()) {
			file.mkdir();
		}

		// An existing file with this name is truncated and overwritten. Exceptions are logged and
		// become false, and the finally block closes any opened stream on every path.
		file = new File(file, imageName);
		try {
			file.createNewFile();
			fOut = new FileOutputStream(file);
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

			fOut.flush();
			return saved;
		} catch (FileNotFoundException e) {
			DebugUtils.exception(e);
			return false;
		} catch (IOException e) {
			DebugUtils.exception(e);
			return false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (IOException e) {
				DebugUtils.exception(e);
			}
		}
	}
}
