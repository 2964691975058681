/*
 * Six policies choosing between cache and network reads and their fallback order.
 */
package com.pelroria.commonlibrary.entity.engine.cache;

public enum  CachePolicy {

    IGNORE_CACHE,

    /** 只读取缓存 **/
    CACHE_ONLY,

    NETWORK_ONLY,

    NETWORK_ELSE_CACHE,

    CACHE_ELSE_NETWORK,

    CACHE_THEN_NETWORK;

}
