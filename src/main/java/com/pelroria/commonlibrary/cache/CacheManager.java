/*
 * Hands out one Cache per string key from a single manager that is created lazily. create builds
 * the manager once under a class lock. getCache returns the Cache already registered for a key, or
 * makes and registers a new one. The key map is a plain HashMap, and getCache takes no lock.
 */
package com.pelroria.commonlibrary.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理器
 */
public class CacheManager {
	/**
	 * volatile lets the unlocked null check in create see a manager that another thread has fully
	 * built.
	 */
	private static volatile CacheManager cacheManager;
	private Map<String, Cache> mCacheManagerData = null;

	private CacheManager() {
		initCacheManager();
	}

	public static CacheManager create() {
		if (cacheManager == null) {
			synchronized (CacheManager.class) {
				if (cacheManager == null) {
					cacheManager = new CacheManager();
				}
			}
		}
		return cacheManager;
	}

	private void initCacheManager() {
		if (mCacheManagerData == null) {
			mCacheManagerData = new HashMap<>();
		}
	}

	/**
	 * Registers CacheKey on first use with a Cache of its own, so different keys keep their data
	 * apart.
	 */
	public Cache getCache(String CacheKey) {
		Cache cache;
		if (mCacheManagerData != null) {
			if (mCacheManagerData.containsKey(CacheKey)) {
				cache = mCacheManagerData.get(CacheKey);
			} else {
				cache = new Cache();
				mCacheManagerData.put(CacheKey, cache);
			}
		} else {
			initCacheManager();
			cache = new Cache();
			mCacheManagerData.put(CacheKey, cache);
		}
		return cache;
	}
}
