/*
 * Numeric result codes, with the session-expired code -401 also kept as a string equal to
 * Constants.RESULT_SESSION_EXPIRED_CODE.
 */
package com.galvito.ske_common.constants;

/**
 * 错误常量
 */

public class ErrorCodeConstants {

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_SESSION_EXPIRED = -401;
    public static final int RESULT_PASSWORD_NULL = 101;
    public static final int RESULT_PASSWORD_INVALID = 102;

    public static final String RESULT_SESSION_EXPIRED_CODE = "-401";
}
