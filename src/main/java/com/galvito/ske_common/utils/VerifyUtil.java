/*
 * Checks a password against a letters-and-digits rule and returns an error code constant instead
 * of throwing.
 */
package com.galvito.ske_common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galvito.ske_common.constants.ErrorCodeConstants;

/**
 * 输入校验工具
 */
public class VerifyUtil {

    /**
     * 密码规则:6-16位字母或数字
     * @return 0:通过 101:密码为空 102:密码格式不正确
     */
    public static int isPasswordValid(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            return ErrorCodeConstants.RESULT_PASSWORD_NULL;
        }
        // matches requires the whole string to fit the pattern: "abc12" fails with 5 characters,
        // "abc123" passes, and "abc_123" fails because of the underscore.
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            return ErrorCodeConstants.RESULT_PASSWORD_INVALID;
        }
        return ErrorCodeConstants.RESULT_OK;
    }
}
