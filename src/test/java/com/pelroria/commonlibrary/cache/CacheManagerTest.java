/*
 * Checks that two AbstractCacheManager subclasses keep separate stores, so that clearing one
 * leaves the other's entries in place.
 */
package com.pelroria.commonlibrary.cache;

import com.pelroria.commonlibrary.cache.impl.AbstractCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * These two subclasses are empty and differ only by class.
     */
    static class BookCache extends AbstractCacheManager {
    }

    static class UserCache extends AbstractCacheManager {
    }

    @Test
    public void cachesKeepTheirOwnData() {
        BookCache books = new BookCache();
        UserCache users = new UserCache();
        books.put("id", 1);
        users.put("id", 2);
        // Both caches used the key "id"; clearing users must not remove the 1 stored in books.
        users.clear();
        assertEquals(Integer.valueOf(1), books.get("id"));
    }
}
