/*
 * Saves the user returned by a successful registration request as the current user, then lets
 * BaseUserExtend continue its own success handling.
 */
package com.galvito.ske_common.ui.extend.model.user;

import com.galvito.ske_common.R;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

@ModelExtend(fileName = "sign_up")
public class SignUpExtend extends BaseUserExtend {

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, Object data, EventMessage message) {
        // The tag is matched by containment against the USER_REGISTER string, so any tag that
        // includes it counts; data that is not a UserInfo is not saved.
        if (requestTag.contains(getString(R.string.USER_REGISTER))){//用户注册
            if (data != null && data instanceof UserInfo){
                UserInfo userInfo = (UserInfo)data;
                UserInfoDao.getInstance().saveUserInfo(userInfo);
            }
        }
        return super.onBeforeEventSuccess(baseRequestMsg, requestTag, reqestCode, tip, data, message);
    }
}
