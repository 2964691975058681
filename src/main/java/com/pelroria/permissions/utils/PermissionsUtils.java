/*
 * Builds a package URI for the context's own package and starts the app-details settings action
 * with it; a missing settings screen is logged instead of thrown.
 */
package com.pelroria.permissions.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * 权限工具
 */
public class PermissionsUtils {
    private static final String TAG = "PermissionsUtils";

    /**
     * Opens the system settings page of this app.
     */
    public static void openPermissionsSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task of its own, so the settings screen
            // must start in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity handles the intent, the failure is only logged and nothing is
            // shown.
            Log.e(TAG, "打开设置失败" + e.getMessage());
        }
    }
}
