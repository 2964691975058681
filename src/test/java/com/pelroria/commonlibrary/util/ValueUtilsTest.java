/*
 * Checks that ValueUtils.putObjValue overwrites an existing Intent string extra with the given
 * value.
 */
package com.pelroria.commonlibrary.util;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ValueUtilsTest {

    @Test
    public void putObjValueWritesIntentExtra() {
        Intent intent = new Intent().putExtra("url", "${root}book");
        // The old value holds a ${root} placeholder, and the new string must replace it whole.
        ValueUtils.putObjValue(intent, "url", "http://127.0.0.1/book");
        assertEquals("http://127.0.0.1/book", intent.getStringExtra("url"));
    }
}
