/*
 * Checks values in a JSON object against a list of rules, each of which names a key, whether an
 * empty value is rejected and an optional regular expression. The rules run in order, and the
 * first one that fails shows a short toast with its hint and ends the check with false. The
 * context is kept only so those toasts can be shown.
 */
package com.pelroria.commonlibrary.util.engine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.verify.VerifyMsg;
import com.pelroria.commonlibrary.util.JSONUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工厂
 */
public class VerifyFactory {

    private Context mContext;

    private VerifyFactory(Context context) {
        this.mContext = context;
    }

    public static VerifyFactory newInstance(Context context) {
        return new VerifyFactory(context);
    }

    /**
     * A null or empty rule list returns true. Each rule's value is read from contentObject by its
     * verify code, and the empty check always runs before the pattern check.
     */
    public boolean verify(List<VerifyMsg> verifyMsgs, JSONObject contentObject) {
        if (EmptyUtils.isNotEmpty(verifyMsgs)) {
            for (VerifyMsg verifyMsg : verifyMsgs) {
                Object jsonValue = JSONUtils.getJSONValue(contentObject, verifyMsg.getVerifyCode());
                if (verifyMsg.isVerifyEmpty() && EmptyUtils.isEmpty(jsonValue)) {
                    ToastUtils.showShortToast(mContext, getEmptyHint(verifyMsg));
                    return false;
                }
                // An empty value skips the pattern check, so an optional field may be left empty.
                // find() accepts a match anywhere unless the pattern is anchored.
                if (EmptyUtils.isNotEmpty(verifyMsg.getRegularExp()) && EmptyUtils.isNotEmpty(jsonValue)) {
                    // The pattern is compiled again for every rule on every call, and the value is
                    // matched as its String.valueOf text, so a number is matched by its printed
                    // digits.
                    Pattern pattern = Pattern.compile(verifyMsg.getRegularExp());
                    Matcher matcher = pattern.matcher(String.valueOf(jsonValue));
                    if (!matcher.find()) {
                        ToastUtils.showShortToast(mContext, getRegularHint(verifyMsg));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The text is chosen in this order: the rule's own empty hint, then its name, then its code,
     * each followed by "不能为空!". For example, a rule with no hint and the name "手机号" gives
     * "手机号不能为空!".
     */
    private String getEmptyHint(VerifyMsg verifyMsg) {
        if (EmptyUtils.isNotEmpty(verifyMsg.getEmptyHint())) {
            return verifyMsg.getEmptyHint();
        } else {
            return (EmptyUtils.isNotEmpty(verifyMsg.getVerifyName()) ? verifyMsg.getVerifyName() : verifyMsg.getVerifyCode()) + "不能为空!";
        }
    }

    /**
     * If a rule has no pattern hint, this falls back to the empty hint, so a value that fails the
     * pattern shows the same "cannot be empty" wording.
     */
    private String getRegularHint(VerifyMsg verifyMsg) {
        if (EmptyUtils.isNotEmpty(verifyMsg.getRegularExpHint())) {
            return verifyMsg.getRegularExpHint();
        } else {
            return getEmptyHint(verifyMsg);
        }
    }
}
