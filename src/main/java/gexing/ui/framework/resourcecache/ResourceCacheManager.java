/*
 * A disk cache keyed by URL. saveFile names each file with the lowercase hex MD5 of the URL plus
 * an optional extension, and getFileByUrl finds that file by prefix whatever extension it was
 * given. Writes go to a per-thread temporary file that is then renamed, so a half-written file
 * never carries the final name. The singleton exists only once MainService.cacheDir is known.
 */
package gexing.ui.framework.resourcecache;

import com.landedor.logic.MainService;
import com.landedor.utils.DebugUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 资源缓存：按URL保存文件，文件名为URL的md5加扩展名，存放在应用缓存目录的子目录中
 */
public class ResourceCacheManager {
	private static final String FOLDER = "resourcecache";
	private static ResourceCacheManager instance;

	private final File folder;

	private ResourceCacheManager(File folder) {
		this.folder = folder;
	}

	/**
	 * Null until MainService.cacheDir is set, so callers then skip the cache.
	 */
	public static synchronized ResourceCacheManager getInstance() {
		// The folder is fixed at the first successful call; later changes to cacheDir are not
		// seen.
		if (instance == null && MainService.cacheDir != null) {
			instance = new ResourceCacheManager(new File(MainService.cacheDir, FOLDER));
		}
		return instance;
	}

	/**
	 * The bytes saved for url under any extension, or null when none were saved or reading fails.
	 */
	public byte[] getFileByUrl(String url) {
		final String prefix = md5(url);
		// listFiles gives null when the folder does not exist yet, as before the first save.
		File[] files = folder.listFiles();
		if (files == null) {
			return null;
		}
		for (File file : files) {
			String name = file.getName();
			// The first match in listing order wins, and File.listFiles does not define that
			// order.
			if (name.equals(prefix) || name.startsWith(prefix + ".")) {
				return read(file);
			}
		}
		return null;
	}

	/**
	 * Saves data as md5(url) + extension ("" or null for none), replacing an earlier file.
	 */
	public void saveFile(String url, byte[] data, String extension) {
		if (url == null || data == null) {
			return;
		}
		folder.mkdirs();
		// The extension is appended as given, so the caller supplies the dot: passing ".jpg" gives
		// 32 hex chars followed by ".jpg".
		String name = md5(url) + (extension == null ? "" : extension);
		// The thread id in the temporary name keeps two threads saving the same URL from writing
		// into one file.
		File tmp = new File(folder, name + ".tmp" + Thread.currentThread().getId());
		OutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write(data);
			// Closed before the rename so every byte is written; out is then nulled so finally
			// does not close it twice.
			out.close();
			out = null;
			// When the rename fails, the temporary file is removed and whatever already has the
			// name stays.
			if (!tmp.renameTo(new File(folder, name))) {
				tmp.delete();
			}
		} catch (IOException e) {
			DebugUtils.exception(e);
			tmp.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					DebugUtils.exception(e);
				}
			}
		}
	}

	private static byte[] read(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				baos.write(buffer, 0, n);
			}
			return baos.toByteArray();
		} catch (IOException e) {
			DebugUtils.exception(e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					DebugUtils.exception(e);
				}
			}
		}
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff makes the byte unsigned, so -1 prints as "ff"; 16 bytes give 32 hex
				// chars.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Java requires every platform to provide MD5 and UTF-8, so this branch is not
			// expected to run.
			throw new RuntimeException(e);
		}
	}
}
