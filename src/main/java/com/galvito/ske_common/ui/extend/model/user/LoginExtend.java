/*
 * Checks the password locally before the sign-in button's event proceeds. After any request
 * returns a UserInfo, saves it and broadcasts LOGIN_REFRESH_ACTION, which the book detail screen
 * answers by reloading. Closes itself on LOGIN_ACTION.
 */
package com.galvito.ske_common.ui.extend.model.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvito.ske_common.R;
import com.galvito.ske_common.constants.ErrorCodeConstants;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.galvito.ske_common.utils.VerifyUtil;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.util.BroadCastUtils;

@ModelExtend(fileName = "login")
public class LoginExtend extends BaseModelExtend {

    @Override
    public boolean onBeforeEvent(View v, EventMessage eventMessage, JSONObject jsonObjectParam, boolean enable, Object... objs) {
        Integer id = eventMessage.getId();
        // For the sign-in button, the validation result is returned directly and the parent's
        // onBeforeEvent is not called.
        if (R.id.common_signin_btn == id) {
            String password = jsonObjectParam.getString("password");
            return verifyPassword(password);
        }
        return super.onBeforeEvent(v, eventMessage, jsonObjectParam, enable, objs);
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, Object o, EventMessage eventMessage) {
        // There is no event id filter, so any successful UserInfo result is saved as the logged-in
        // user.
        if (o != null && o instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) o;
            UserInfoDao.getInstance().saveUserInfo(userInfo);
            BroadCastUtils.getInstance(getContext())
                    .sendBroadCast("LOGIN_REFRESH_ACTION");

        }
        return super.onBeforeEventSuccess(requestMsg, eventId, success, msg, o, eventMessage);
    }

    private boolean verifyPassword(String pwd) {
        // Each handled failure shows its own toast. Any result code other than the three listed
        // falls through to false with no message.
        int verResult = VerifyUtil.isPasswordValid(mContext, pwd);
        switch (verResult) {
            // 密码为空
            case ErrorCodeConstants.RESULT_PASSWORD_NULL:
                showToast(R.string.plz_input_password_hint_text);
                break;
            // 密码格式不正确
            case ErrorCodeConstants.RESULT_PASSWORD_INVALID:
                showToast(R.string.password_invalid_error_msg);
                break;
            // 校验通过
            case ErrorCodeConstants.RESULT_OK:
                return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // A completed login closes this screen.
        if ("LOGIN_ACTION".equals(action)) {
            finish();
        }
    }
}
