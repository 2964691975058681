/*
 * Routes a checked phone number to the next screen. A UserInfo result whose userId is zero or less
 * opens the sign-up model, and any other opens the login model with that id. Both carry the phone
 * parameter from the original request, and the screen closes itself on LOGIN_ACTION.
 */
package com.galvito.ske_common.ui.extend.model.user;

import android.content.Context;
import android.content.Intent;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;

@ModelExtend(fileName = "input_phone")
public class InputPhoneExtend extends BaseModelExtend {


    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, Object o, EventMessage eventMessage) {
        // There is no event id check, so any successful result of type UserInfo triggers
        // navigation.
        if(o!=null && o instanceof UserInfo){
            int userId = ((UserInfo) o).getUserId();

            // 未注册的手机号进入注册页，否则进入登录页
            if(userId<=0){
                // A userId of 0 or less marks a number with no account, so sign-up receives only
                // the phone.
                ActivityUtils.init(getContext(), ModelActivity.class)
                        .putIntent("FILENAMEMODEL", R.raw.sign_up)
                        .putIntent("phone", requestMsg.getRequestParam("phone"))
                        .start();
            }else{
                // The login screen receives both the id and the phone, so the user does not enter
                // them again.
                ActivityUtils.init(getContext(), ModelActivity.class)
                        .putIntent("FILENAMEMODEL", R.raw.login)
                        .putIntent("userId", userId)
                        .putIntent("phone", requestMsg.getRequestParam("phone"))
                        .start();
            }

        }
        return super.onBeforeEventSuccess(requestMsg, eventId, success, msg, o, eventMessage);
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // Closing on login removes this step once the user has signed in elsewhere in the flow.
        if ("LOGIN_ACTION".equals(action)) {
            finish();
        }
    }
}
