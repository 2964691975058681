/*
 * Implements ICache by forwarding each call to a Cache taken from the shared CacheManager, keyed
 * by the runtime class name. The writes return this so calls can be chained. Every method
 * tolerates a null cache by doing nothing or returning null or false.
 */
package com.pelroria.commonlibrary.cache.impl;

import com.pelroria.commonlibrary.cache.Cache;
import com.pelroria.commonlibrary.cache.CacheManager;
import com.pelroria.commonlibrary.cache.inter.ICache;

import java.util.Collection;

/**
 * Base for ICache implementations. Each subclass registers under its own class name, and so has a
 * Cache of its own.
 */
public abstract class AbstractCacheManager implements ICache{
    /**
     * getClass gives the concrete subclass, so every instance of one subclass gets the same key
     * and so shares one Cache.
     */
    protected final String CACHEKEY = this.getClass().getName();
    protected CacheManager cacheManager = CacheManager.create();
    protected Cache cache = cacheManager.getCache(CACHEKEY);

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Object key) {
        // Reads the map twice. A null first read returns null straight away, without a second
        // lookup.
        if(cache != null){
            if(cache.get(key) == null){
				return null;
            }
            return (T) cache.get(key);
        }
        return null;
    }

    @Override
    public ICache put(Object key, Object value) {
        if(cache != null){
            cache.put(key,value);
        }
        return this;
    }

    @Override
    public ICache remove(Object key) {
        if(cache != null){
            cache.remove(key);
        }
        return this;
    }

    /**
     * Unlike Cache.getSize, this gives null rather than 0 when no Cache is attached.
     */
    @Override
    public Long size() {
        if(cache != null){
            return cache.getSize();
        }
        return null;
    }

    @Override
    public ICache clear() {
		if(cache != null){
			cache.removeAll();
		}
        return this;
    }

    @Override
    public boolean contain(Object key) {
		if(cache != null){
			return cache.containsKey(key);
		}
        return false;
    }

    @Override
    public Collection<?> keySet() {
        return null;
    }
}
