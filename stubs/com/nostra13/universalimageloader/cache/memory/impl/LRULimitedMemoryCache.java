/*
 * Part of a small replacement for the image loader, written for this project:
 * bitmaps kept up to a total size in bytes, the least recently used dropped first.
 */
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;

public class LRULimitedMemoryCache implements MemoryCacheAware<String, Bitmap> {
	private final LruCache<String, Bitmap> cache;

	public LRULimitedMemoryCache(int sizeLimit) {
		// Any limit is used as given; the library caps it at 16 MB.
		cache = new LruCache<String, Bitmap>(sizeLimit) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	@Override
	public void put(String key, Bitmap value) {
		cache.put(key, value);
	}

	@Override
	public Bitmap get(String key) {
		return cache.get(key);
	}
}
