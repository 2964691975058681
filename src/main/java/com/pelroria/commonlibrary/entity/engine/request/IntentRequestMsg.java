/*
 * Request that carries a key and a value. initData resolves the key through the string helper when
 * it is set, then passes the resolved key to the base class initialisation, which receives null
 * when no key was given; the value is never touched.
 */
package com.pelroria.commonlibrary.entity.engine.request;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.utillibrary.util.res.StringHelper;

public class IntentRequestMsg extends BaseRequestMsg {

    private String intentKey;
    private Object intentValue;

    public void initData(StringHelper stringHelper) {
        if (intentKey != null) {
            intentKey = stringHelper.getStringText(intentKey);
        }
        super.initData(stringHelper, intentKey);
    }


    public String getIntentKey() {
        return intentKey;
    }

    public void setIntentKey(String intentKey) {
        this.intentKey = intentKey;
    }

    public Object getIntentValue() {
        return intentValue;
    }

    public void setIntentValue(Object intentValue) {
        this.intentValue = intentValue;
    }
}
