/* Part of a small replacement for the image loader, written for this project: a memory cache. */
package com.nostra13.universalimageloader.cache.memory;

public interface MemoryCacheAware<K, V> {
	void put(K key, V value);

	V get(K key);
}
