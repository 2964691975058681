/*
 * Holds the settings of one validation rule: a name and code, a flag for checking emptiness with
 * the hint to show then, and a regular expression with the hint for a mismatch. initData rewrites
 * the string settings through a StringHelper, and the rest are plain accessors.
 */
package com.pelroria.commonlibrary.entity.engine.verify;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.utillibrary.util.res.StringHelper;

public class VerifyMsg extends BaseObj {
    /**
     * 校验名称
     */
    private String verifyName;
    /**
     * 校验code
     */
    private String verifyCode;
    /**
     * 校验为空
     */
    private boolean isVerifyEmpty = false;
    /**
     * 为空时提示语句
     */
    private String emptyHint;
    /**
     * 正则表达式
     */
    private String regularExp;
    /**
     * 正则表达式不匹配时提示
     */
    private String regularExpHint;

    /**
     * Replaces each of the five string fields in place with what strHelper.getStringText returns
     * for its current value. The boolean flag is left alone, and a second call feeds the already
     * converted values back in.
     */
    public void initData(StringHelper strHelper) {
        verifyCode = strHelper.getStringText(verifyCode);
        verifyName = strHelper.getStringText(verifyName);
        emptyHint = strHelper.getStringText(emptyHint);
        regularExp = strHelper.getStringText(regularExp);
        regularExpHint = strHelper.getStringText(regularExpHint);
    }

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isVerifyEmpty() {
        return isVerifyEmpty;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsVerifyEmpty(Boolean verifyEmpty) {
        isVerifyEmpty = verifyEmpty;
    }

    public String getEmptyHint() {
        return emptyHint;
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    public String getRegularExp() {
        return regularExp;
    }

    public void setRegularExp(String regularExp) {
        this.regularExp = regularExp;
    }

    public String getRegularExpHint() {
        return regularExpHint;
    }

    public void setRegularExpHint(String regularExpHint) {
        this.regularExpHint = regularExpHint;
    }
}
