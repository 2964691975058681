/*
 * Checks that NetWorkRequestMsg still fills ${token} header placeholders through
 * initRequestHeaders after initData ran with a response class name that cannot be loaded.
 */
package com.pelroria.commonlibrary.entity.engine.request.network;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.utillibrary.util.res.StringHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetWorkRequestMsgTest {

    @Test
    public void headersAreFilledWhenTheResponseClassCannotBeLoaded() {
        NetWorkRequestMsg requestMsg = new NetWorkRequestMsg();
        requestMsg.setHeaders(JSONObject.parseObject("{\"token\":\"${token}\"}"));
        requestMsg.setResponseClassName("com.example.MissingResponse");
        // initData runs with the unloadable response class name; the header step that follows must
        // still work.
        requestMsg.initData(StringHelper.newInstance(RuntimeEnvironment.getApplication()));

        // The value "abc" must replace the ${token} placeholder in the stored headers.
        requestMsg.initRequestHeaders(JSONObject.parseObject("{\"token\":\"abc\"}"));
        assertEquals("abc", requestMsg.getHeaders().get("token"));
    }
}
