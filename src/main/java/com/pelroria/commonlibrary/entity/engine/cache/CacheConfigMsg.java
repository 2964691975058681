/*
 * Wraps a single CachePolicy value in a BaseObj for JSON or serialization.
 */
package com.pelroria.commonlibrary.entity.engine.cache;

import com.pelroria.commonlibrary.entity.base.BaseObj;

public class CacheConfigMsg extends BaseObj {
    private CachePolicy cachePolicy;

}
