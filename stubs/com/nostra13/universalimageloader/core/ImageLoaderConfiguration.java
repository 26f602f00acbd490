/* Part of a small replacement for the image loader, written for this project: the loader's settings. */
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfiguration {
	int threadPriority = Thread.NORM_PRIORITY - 1;
	int threadPoolSize = 3;
	MemoryCacheAware<String, Bitmap> memoryCache;
	Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
	UnlimitedDiscCache discCache;
	DisplayImageOptions defaultOptions;

	public static class Builder {
		private final ImageLoaderConfiguration c = new ImageLoaderConfiguration();

		/**
		 * The context is unused; the library needs it for its default caches.
		 */
		public Builder(Context context) {
		}
		public Builder threadPriority(int priority) {
			c.threadPriority = priority;
			return this;
		}
		public Builder threadPoolSize(int size) {
			c.threadPoolSize = size;
			return this;
		}
		public Builder memoryCache(MemoryCacheAware<String, Bitmap> cache) {
			c.memoryCache = cache;
			return this;
		}
		/** Images are never resized here, so there is only ever one size per URL in memory. */
		public Builder denyCacheImageMultipleSizesInMemory() {
			return this;
		}
		public Builder discCacheFileNameGenerator(Md5FileNameGenerator generator) {
			c.fileNameGenerator = generator;
			return this;
		}
		/** The pool's queue is FIFO. */
		public Builder tasksProcessingOrder(QueueProcessingType type) {
			return this;
		}
		public Builder discCache(UnlimitedDiscCache cache) {
			c.discCache = cache;
			return this;
		}
		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			c.defaultOptions = options;
			return this;
		}
		/**
		 * Only display options get a default; without memoryCache or discCache nothing is cached,
		 * where the library fills in default caches.
		 */
		public ImageLoaderConfiguration build() {
			if (c.defaultOptions == null) {
				c.defaultOptions = new DisplayImageOptions.Builder().build();
			}
			return c;
		}
	}
}
