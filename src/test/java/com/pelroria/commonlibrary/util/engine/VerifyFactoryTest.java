/*
 * Checks that VerifyFactory.verify accepts an empty value for a field whose rule has a regular
 * expression but is not marked as required.
 */
package com.pelroria.commonlibrary.util.engine;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.verify.VerifyMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyFactoryTest {

    @Test
    public void optionalFieldWithPatternMayBeLeftEmpty() {
        VerifyMsg verifyMsg = new VerifyMsg();
        verifyMsg.setVerifyCode("email");
        // The pattern needs at least one non-space character on each side of @, so an empty string
        // would fail it if the pattern were applied.
        verifyMsg.setRegularExp("^\\S+@\\S+$");
        // The data holds "email" as an empty string, and the whole check must still return true.
        assertTrue(VerifyFactory.newInstance(RuntimeEnvironment.getApplication())
                .verify(Collections.singletonList(verifyMsg), JSONObject.parseObject("{\"email\":\"\"}")));
    }
}
