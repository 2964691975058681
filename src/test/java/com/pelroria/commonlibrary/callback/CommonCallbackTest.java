/*
 * Exercises CommonCallback in two ways. The first feeds a JSON response through onSuccess, with
 * ResponseConfigMsg naming the code, msg and data fields and "0" as the success code. It checks
 * that the listener receives the data part as a parsed JSONObject when no result class is set. The
 * second checks that replaceData fills every ${name} placeholder in a replacement template with
 * the field's current value.
 */
package com.pelroria.commonlibrary.callback;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.request.network.ResponseConfigMsg;
import com.pelroria.commonlibrary.inter.OnHttpListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonCallbackTest {

    @Test
    public void withoutResultClassTheDataIsDelivered() {
        ResponseConfigMsg respConfigMsg = new ResponseConfigMsg();
        respConfigMsg.setCodeName("code");
        respConfigMsg.setDataName("data");
        respConfigMsg.setMsgName("msg");
        respConfigMsg.setSucceedCode("0");
        // A one-slot array lets the anonymous listener record the response it receives.
        final Object[] delivered = new Object[1];
        CommonCallback callback = new CommonCallback().setRespConfigMsg(respConfigMsg)
                .setOnHttpListener(new OnHttpListener() {
                    @Override
                    public void onSuccess(String url, int id, String msg, Object response) {
                        delivered[0] = response;
                    }

                    @Override
                    public void onError(String url, int id, Object errorCode, String msg, Object data) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id, String url) {
                    }
                });

        // The code 0 matches the configured success code "0", so the data object {"name":"a"} is
        // expected at the listener.
        callback.onSuccess("{\"code\":0,\"msg\":\"成功\",\"data\":{\"name\":\"a\"}}", 1, "books");
        // Runs any work posted to the main looper, so a delivery posted there has happened before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JSONObject.parseObject("{\"name\":\"a\"}"), delivered[0]);
    }

    @Test
    public void everyPlaceholderTakesTheFieldValue() {
        JSONObject book = JSONObject.parseObject("{\"name\":\"a\"}");
        // The template holds the placeholder twice; with name "a" both become "a", so "a (a)" is
        // written back into the same object.
        new CommonCallback().setReplaceParam(Collections.<String, Object>singletonMap("name", "${name} (${name})"))
                .replaceData(book);
        assertEquals("a (a)", book.get("name"));
    }
}
