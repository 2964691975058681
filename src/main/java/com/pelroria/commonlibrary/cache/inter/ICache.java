/*
 * Declares the cache contract: typed lookup, chained put, remove and clear, a boxed size and a key
 * test.
 */
package com.pelroria.commonlibrary.cache.inter;

import java.util.Collection;

public interface ICache {
	 <T> T get(Object key);

	 ICache put(Object key, Object value);

	 ICache remove(Object key);

	 Long size();

	 ICache clear();

	 boolean contain(Object key);

	 @Deprecated
	 Collection<?> keySet();
}
