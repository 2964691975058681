/*
 * Reads this app's own PackageInfo for its version name or code. A NameNotFoundException leads to
 * "" and 0 instead.
 */
package com.pelroria.utillibrary.util.sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName is also turned into "", so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests no optional sections; version fields need none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
