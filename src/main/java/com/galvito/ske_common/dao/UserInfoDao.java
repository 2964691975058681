/*
 * Keeps the logged-in user. saveUserInfo serializes the UserInfo, stores it Base64-encoded in a
 * preferences file and caches it in memory. getUserInfo returns the cache or restores it from
 * preferences, and clearUserInfo removes both. Saving and clearing send the LOGIN_ACTION and
 * LOG_OUT_ACTION broadcasts. A user counts as logged in exactly when getUserInfo returns non-null,
 * and checkLoginGoto also opens the phone-input screen when it does not.
 */
package com.galvito.ske_common.dao;

import android.content.Context;
import android.util.Base64;

import com.galvito.ske_common.R;
import com.galvito.ske_common.constants.BroadCastConstants;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.ui.MyApplication;
import com.galvito.ske_common.utils.SerializableUtil;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.BroadCastUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

public class UserInfoDao {

  private MyApplication application;
  private SharedPreferencesUtil preferencesUtil;
  private static UserInfoDao instance;
  /**
   * In-memory cache; it stays null until a save or a successful load from preferences.
   */
  private UserInfo userInfo;

  private static final String USER_INFO_KEY_MODEL =
      "COM.GALVITO.SKE_COMMON.DAO.USERINFODAO.USER_INFO_KEY_MODEL";
  private static final String USER_INFO_MODEL =
      "COM.GALVITO.SKE_COMMON.DAO.USERINFODAO.USER_INFO_MODEL";

  public static UserInfoDao getInstance() {
    if (instance == null) {
      synchronized (UserInfoDao.class) {
        if (instance == null) {
          instance = new UserInfoDao();
        }
      }
    }
    return instance;
  }

  private UserInfoDao() {
    this.application = MyApplication.getInstance();
    preferencesUtil = SharedPreferencesUtil.newInstance(application, USER_INFO_MODEL);
  }

  /**
   * Serialization errors are swallowed, and then nothing is stored, cached or broadcast.
   */
  public void saveUserInfo(UserInfo userInfo) {
    if (userInfo != null) {
      try {
        byte[] userInfoBytes = SerializableUtil.serialize(userInfo);
        if (userInfoBytes != null) {
          String userInfoBase64 = new String(Base64.encode(userInfoBytes, Base64.DEFAULT));
          preferencesUtil.put(USER_INFO_KEY_MODEL, userInfoBase64);
          this.userInfo = userInfo;
          // The cache is set before the broadcast, so receivers that call getUserInfo see the new
          // user.
          BroadCastUtils.getInstance(application).sendBroadCast(BroadCastConstants.LOGIN_ACTION);
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * A failed decode leaves the cache null and returns null, which treats the user as logged out;
   * an unreadable stored value is tried again on each call.
   */
  public UserInfo getUserInfo() {
    try {
      if (this.userInfo == null) {
        String userInfoBase64 = (String) preferencesUtil.get(USER_INFO_KEY_MODEL, "");
        if (EmptyUtils.isNotEmpty(userInfoBase64)) {
          this.userInfo = (UserInfo) SerializableUtil
              .deseralize(Base64.decode(userInfoBase64.getBytes(), Base64.DEFAULT));
        }
      }
    } catch (Exception e) {
    }
    return this.userInfo;
  }

  public void clearUserInfo() {
    // getUserInfo loads a stored user first, so a user stored by an earlier process is removed too.
    if (getUserInfo() != null) {
      preferencesUtil.remove(USER_INFO_KEY_MODEL);
      userInfo = null;
      BroadCastUtils.getInstance(application).sendBroadCast(BroadCastConstants.LOG_OUT_ACTION);
    }
  }

  // 判断用户是否登录
  public boolean isLogin() {
    return getUserInfo() != null;
  }

  /**
   * Returns whether a user is logged in; if not, it first starts ModelActivity with the
   * input_phone resource under "FILENAMEMODEL" and then returns false.
   */
  public boolean checkLoginGoto(Context context) {
    boolean isLogin = isLogin();
    if (!isLogin) {
      ActivityUtils.init(context, ModelActivity.class).putIntent("FILENAMEMODEL",
          R.raw.input_phone).start();
    }
    return isLogin;
  }
}
