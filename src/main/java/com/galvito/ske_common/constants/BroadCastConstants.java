package com.galvito.ske_common.constants;

/**
 * Action strings for the app's broadcasts; UserInfoDao sends LOGIN_ACTION when it saves a user and
 * LOG_OUT_ACTION when it clears one.
 */
public class BroadCastConstants {

  public static final String LOGIN_ACTION = "LOGIN_ACTION";

  public static final String REFRESH_ACTION = "REFRESH_ACTION";

  public static final String SUBMIT_VOLUME_ACTION = "SUBMIT_VOLUME_ACTION";

  public static final String LOG_OUT_ACTION = "LOG_OUT_ACTION";

  public static final String LOGIN_REFRESH_ACTION = "LOGIN_REFRESH_ACTION";
}
