/*
 * Checks that ListModelMsg.initData throws IllegalStateException when the adapter class named by
 * setAdapterName cannot be loaded.
 */
package com.pelroria.commonlibrary.entity.engine.model.listmodel;

import android.app.Application;

import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ListModelMsgTest {

    @Test
    public void adapterThatCannotBeLoadedFailsInitData() {
        final Application app = RuntimeEnvironment.getApplication();
        final ListModelMsg listModelMsg = new ListModelMsg();
        // The adapter name is expected not to resolve; initData must report that as
        // IllegalStateException and not as some other error type.
        listModelMsg.setAdapterName("com.example.MissingAdapter");
        // The string, layout and id helpers are all built from the Robolectric application.
        assertThrows(IllegalStateException.class, () -> listModelMsg.initData(StringHelper.newInstance(app),
                LayoutHelper.newInstance(app), IdHelper.newInstance(app)));
    }
}
