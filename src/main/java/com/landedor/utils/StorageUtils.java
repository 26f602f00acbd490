/*
 * Saves a bitmap as a maximum-quality JPEG under a gexing folder on external storage, and cuts the
 * last path segment from a URL for use as a file name; the two static methods share no state.
 */
package com.landedor.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtils {
	/**
	 * 另存图片到内置存储
	 * */
	public static boolean storeInSD(Bitmap bitmap, String imageName) {
		File file;
		FileOutputStream fOut = null;

		file = new File(Environment.getExternalStorageDirectory() + "/"
				+ "gexing" + "/");
		if (!file.exists()) {
			file.mkdir();
		}

		file = new File(file, imageName);
		try {
			// createNewFile returns false when the file already exists, and the stream then
			// truncates it, so an image with the same name is overwritten.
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

	/**
	 * 根据URL获取文件名
	 * */
	public static String getFileName(String URL) {
		// Keeps whatever follows the last slash, so "a/b/c.jpg" gives "c.jpg". With no slash,
		// lastIndexOf is -1 and the whole string comes back, and a trailing slash yields an empty
		// name.
		return URL
				.substring(URL.lastIndexOf("/") + 1);
	}
}
