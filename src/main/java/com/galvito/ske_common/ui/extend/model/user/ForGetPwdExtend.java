/*
 * After a find-password request succeeds with a UserInfo, stores it as the current user and
 * broadcasts LOGIN_REFRESH_ACTION so listening screens reload. The SMS resend countdown comes from
 * BaseUserExtend.
 */
package com.galvito.ske_common.ui.extend.model.user;

import com.galvito.ske_common.R;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.util.BroadCastUtils;

/**
 * Binds this extension to the forget_pwd model file.
 */
@ModelExtend(fileName = "forget_pwd")
public class ForGetPwdExtend extends BaseUserExtend {


    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, Object o, EventMessage eventMessage) {
        // Matched by containment, so only event ids that include the find-password key save the
        // user.
        if(eventId.contains(getString(R.string.USER_FINDPASSWORD))){
            if(o!=null && o instanceof UserInfo){
                UserInfo userInfo = (UserInfo) o;
                UserInfoDao.getInstance().saveUserInfo(userInfo);
                BroadCastUtils.getInstance(getContext())
                        .sendBroadCast("LOGIN_REFRESH_ACTION");
            }
        }
        return super.onBeforeEventSuccess(requestMsg, eventId, success, msg, o, eventMessage);
    }
}
