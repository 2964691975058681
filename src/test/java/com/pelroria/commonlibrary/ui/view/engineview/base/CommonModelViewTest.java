/*
 * Tests two parts of ModelBaseView's broadcast handling. putBroadCastParams must store a value on
 * a BroadCastMessage that starts without a parameter map. A view that registered local broadcast
 * receivers for its message's actions must drop them at onDestroy, even with no extension
 * configured.
 */
package com.pelroria.commonlibrary.ui.view.engineview.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.entity.engine.event.BroadCastMessage;
import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommonModelViewTest {

    /**
     * Field initializer, so each test gets its own freshly set-up Activity to use as context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aBroadcastParameterIsKeptOnAMessageWithoutParams() {
        BroadCastMessage message = new BroadCastMessage();
        // The message starts without params; afterwards the value 7 must be readable under bookId.
        new ModelBaseView(activity).putBroadCastParams(message, "bookId", 7);
        assertEquals(7, message.getParams().get("bookId"));
    }

    @Test
    public void broadcastReceiversGoAtDestroyWithoutAnExtension() {
        ModelBaseView view = new ModelBaseView(activity);
        ModelMessage message = new ModelMessage();
        message.setBroadCastActions(new String[]{"CommonModelViewTest.REFRESH"});
        view.setBaseModelMsg(message);
        view.registerBroadCast();
        view.onLifecycle(Lifecycle.onDestroy);
        // sendBroadcast returns false when no receiver matches the action, so false shows that the
        // receiver was removed at onDestroy.
        assertFalse(LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CommonModelViewTest.REFRESH")));
    }
}
