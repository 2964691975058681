/*
 * Checks that RequestMsg.isEmpty is true for a new instance and turns false once a network request
 * is set.
 */
package com.pelroria.commonlibrary.entity.engine.request;

import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestMsgTest {

    @Test
    public void isEmptyOnlyWithoutAnyRequest() {
        RequestMsg requestMsg = new RequestMsg();
        assertTrue(requestMsg.isEmpty());
        // The request set here is a blank NetWorkRequestMsg, so the mere presence of a request is
        // what makes isEmpty false.
        requestMsg.setNetwordRequest(new NetWorkRequestMsg());
        assertFalse(requestMsg.isEmpty());
    }
}
