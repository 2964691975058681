/*
 * Checks under Robolectric that CommonAdapter still returns a row view when its beforeGetView hook
 * answers false, using a one-item list.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowIsMadeWhenTheHookSkipsBinding() {
        // The anonymous subclass has an empty conver and a beforeGetView that returns false, so
        // nothing in the test binds data to the row.
        CommonAdapter<String> adapter = new CommonAdapter<String>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("a")), android.R.layout.simple_list_item_1) {
            @Override
            public void conver(BaseViewHolder holder, int position, int viewType, String item) {
            }

            @Override
            protected boolean beforeGetView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
                return false;
            }
        };
        // A null convertView leaves nothing to reuse, so the row must come from the adapter's own
        // layout; the test only checks that the result is non-null.
        assertNotNull(adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication())));
    }
}
