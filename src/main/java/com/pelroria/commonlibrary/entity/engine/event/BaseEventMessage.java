/*
 * Bundles everything one configured event can trigger: a request, an activity launch, verification
 * rules and broadcasts, plus dialog text and flags. initData prepares the text and each present
 * sub-message once. initAllParams then pushes a data object into the request, activity and
 * broadcast parts; the verification rules take part only in initData. Any sub-part may be null or
 * empty, and it is skipped then.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.verify.VerifyMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.List;

public class BaseEventMessage extends BaseObj {
    private RequestMsg requestMsg;
    private ActivityMsg activityMsg;
    private List<VerifyMsg> verifyMsgs;
    private List<BroadCastMessage> broadCastMsgs;

    private String loadText;
    /**
     * Defaults are verification on, finishing off, dialog cancelable and cancel-on-touch on, and
     * content copying off; a fresh instance keeps these until setters change them.
     */
    private boolean isVerify = true;
    private boolean isFinish = false;
    private boolean isCancelable = true;
    private boolean isCanceledTouch = true;
    private boolean isCopyContent = false;

    public void initData(StringHelper stringHelper) {
        // Null or empty text falls back to a fixed default message; otherwise the text is treated
        // as a name and looked up through stringHelper.
        if (EmptyUtils.isEmpty(loadText)) {
            loadText = "正在请求...";
        } else {
            String itemLoadText = stringHelper.getString(loadText);
            // If getString returns null or empty for, say, 'xyz', loadText keeps the original
            // 'xyz'.
            if (EmptyUtils.isNotEmpty(itemLoadText)) {
                loadText = itemLoadText;
            }
        }

        if (requestMsg != null) {
            // A failure thrown by any sub-message's initData propagates and skips every
            // sub-message after it.
            requestMsg.initData(stringHelper);
        }

        if (activityMsg != null) {
            activityMsg.initData(stringHelper);
        }

        if (EmptyUtils.isNotEmpty(verifyMsgs)) {
            for (VerifyMsg verifyMsg : verifyMsgs) {
                verifyMsg.initData(stringHelper);
            }
        }

        if (EmptyUtils.isNotEmpty(broadCastMsgs)) {
            for (BroadCastMessage message : broadCastMsgs) {
                message.initData(stringHelper);
            }
        }
    }

    public String getLoadText() {
        return loadText;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    public RequestMsg getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(RequestMsg requestMsg) {
        this.requestMsg = requestMsg;
    }

    public ActivityMsg getActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(ActivityMsg activityMsg) {
        this.activityMsg = activityMsg;
    }

    public List<VerifyMsg> getVerifyMsgs() {
        return verifyMsgs;
    }

    public void setVerifyMsgs(List<VerifyMsg> verifyMsgs) {
        this.verifyMsgs = verifyMsgs;
    }

    public List<BroadCastMessage> getBroadCastMsgs() {
        return broadCastMsgs;
    }

    public void setBroadCastMsgs(List<BroadCastMessage> broadCastMsgs) {
        this.broadCastMsgs = broadCastMsgs;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setIsCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isCanceledTouch() {
        return isCanceledTouch;
    }

    public void setIsCanceledTouch(boolean canceledTouch) {
        isCanceledTouch = canceledTouch;
    }

    public boolean isCopyContent() {
        return isCopyContent;
    }

    public void setIsCopyContent(boolean copyContent) {
        isCopyContent = copyContent;
    }

    /**
     * Relies on initData having run first, because the activity and broadcast parts record their
     * paramsKeys only there; calling this first hands them null keys.
     */
    public void initAllParams(Object initParamObject) {
        if (requestMsg != null) {
            requestMsg.initAllParams(initParamObject);
        }

        if (activityMsg != null) {
            activityMsg.initParam(initParamObject);
        }

        if (EmptyUtils.isNotEmpty(broadCastMsgs)) {
            for (BroadCastMessage message : broadCastMsgs) {
                message.initParam(initParamObject);
            }
        }
    }
}
