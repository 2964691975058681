/*
 * Book-city list screen extension that, on a request error whose business code is "2", reports
 * success with no data to the list view, and reloads the list when a login-refresh or logout
 * broadcast arrives.
 */
package com.galvito.ske_common.ui.extend.listmodel;

import android.content.Context;
import android.content.Intent;

import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;
import com.pelroria.commonlibrary.annotation.ListModelExtend;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

/**
 * 书城
 */
@ListModelExtend(fileName = "book_city")
public class BookCityExtend extends BaseListModelExtend {

    @Override
    public void onRequestError(BaseRequestMsg requestMsg, String resultTag, int resultCode, Object bizCode, String errorMessage) {
        super.onRequestError(requestMsg, resultTag, resultCode, bizCode, errorMessage);
        // String.valueOf turns a null bizCode into the text "null", so this check cannot throw; it
        // runs after the base class has already handled the error.
        if (String.valueOf(bizCode).equals("2")) {
            mListModelBaseView.requestSucceed(null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // Either account change reruns the list request so the content matches the new login
        // state.
        if ("LOGIN_REFRESH_ACTION".equals(action) || "LOG_OUT_ACTION".equals(action)) {
            mListModelBaseView.exec(true);
        }
    }
}
