/* Part of a small replacement for the image loader, written for this project: image files in one directory, never pruned. */
package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

public class UnlimitedDiscCache {
	private final File cacheDir;

	public UnlimitedDiscCache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	/** The cache file for a (generated) file name. */
	public File get(String fileName) {
		cacheDir.mkdirs();
		return new File(cacheDir, fileName);
	}
}
