/*
 * Provides a RequestHelper subclass with a factory, whose onSuccess override only delegates,
 * leaving the inherited behaviour unchanged.
 */
package com.pelroria.commonlibrary.util.request;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

public class TableRequestHelper extends RequestHelper {

    public static TableRequestHelper newInstance() {
        return new TableRequestHelper();
    }

    @Override
    protected void onSuccess(BaseRequestMsg msg, String url, int id, String statusMsg, Object data) {
        super.onSuccess(msg, url, id, statusMsg, data);
    }

}
