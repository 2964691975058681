/*
 * Checks that a TableDataMessage holding both table data and a HorizontalScrollView can be written
 * with Java serialization without throwing.
 */
package com.pelroria.commonlibrary.ui.view.tableview.entity;

import android.widget.HorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TableDataMessageTest {

    @Test
    public void aTableWithScrollViewsCanBeSerialized() throws Exception {
        TableDataMessage message = new TableDataMessage();
        message.addTableData(Arrays.asList("name", "price"));
        message.addScrollView(new HorizontalScrollView(RuntimeEnvironment.getApplication()));
        // HorizontalScrollView is not Serializable, so for writeObject to succeed the message must
        // keep the scroll view out of its written form; the stream is in memory and then
        // discarded.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(message);
    }
}
