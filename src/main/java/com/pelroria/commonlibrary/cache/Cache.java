/*
 * Keeps one HashMap of untyped keys and values behind get, put, remove, removeAll, containsKey and
 * getSize. The mutators return the same Cache so calls can be chained. The constructor creates the
 * map, and each method checks it for null before use.
 */
package com.pelroria.commonlibrary.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * One untyped map. getInstance gives a process-wide instance; CacheManager makes one per key.
 */
public class Cache {
	private static Cache inst = null;
	private Map<Object, Object> mCacheData = null;

	Cache() {
		initCacheData();
	}

	/**
	 * Builds the shared instance on the first call under a lock on the class. The second check
	 * inside the lock means two threads that both saw null still create only one Cache.
	 */
	public static Cache getInstance() {
		Cache temp = inst;
		if (temp != null) {
			return inst;
		} else {
			synchronized (Cache.class) {
				if (inst == null) {
					inst = new Cache();
				}
			}
			return inst;
		}
	}

	private void initCacheData() {
		if (mCacheData == null) {
			mCacheData = new HashMap<>();
		}
	}

	/**
	 * The cast to the caller's T is unchecked, so a wrong T fails only where the result is used,
	 * not here.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(Object key) {
		if (mCacheData != null) {
			return (T) mCacheData.get(key);
		} else {
			initCacheData();
			return null;
		}
	}

	public Cache put(Object key, Object value) {
		if (mCacheData != null) {
			mCacheData.put(key, value);
		}
		return this;
	}

	public Cache remove(Object key){
		if(mCacheData != null){
			mCacheData.remove(key);
		}
		return this;
	}

	public Cache removeAll(){
		if(mCacheData != null){
			mCacheData.clear();
		}
		return this;
	}

	public boolean containsKey(Object key){
		if(mCacheData != null){
			return mCacheData.containsKey(key);
		}else{
			return false;
		}
	}

	/**
	 * Boxes the entry count as a Long, or gives 0 when there is no map.
	 */
	public Long getSize(){
		if(mCacheData != null){
			return Long.valueOf(mCacheData.size());
		}else{
			return 0L;
		}
	}
}
