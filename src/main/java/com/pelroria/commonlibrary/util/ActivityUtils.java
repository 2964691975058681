/*
 * Extends ActivityHelper so that, when built from an Activity context, it creates a loading dialog
 * with the message "正在打开..." that back and outside touches cannot cancel. Both start overloads
 * dismiss that dialog before they hand off to ActivityHelper. Instances are built only through
 * init.
 */
package com.pelroria.commonlibrary.util;

import android.app.Activity;
import android.content.Context;

import com.pelroria.commonlibrary.ui.view.OverallInitView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.utillibrary.util.ActivityHelper;

public class ActivityUtils extends ActivityHelper {
    /**
     * Stays null for a non-Activity context; dismissDialog skips null, so start works either way.
     */
    private ILoadDialog mLoadDialog;

    public static ActivityUtils init(Context context, Class cls) {
        return new ActivityUtils(context, cls);
    }

    private ActivityUtils(Context context, Class cls) {
        super(context, cls);
        // Only an Activity context gets a dialog.
        if (context instanceof Activity) {
            mLoadDialog = OverallInitView.newInstance(context).initOverallLoadDialog();
            mLoadDialog.setMessage("正在打开...");
            mLoadDialog.setCancelable(false);
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public ActivityHelper start() {
        DialogUtil.dismissDialog(mLoadDialog);
        return super.start();
    }

    @Override
    public ActivityHelper start(int requestCode) {
        DialogUtil.dismissDialog(mLoadDialog);
        return super.start(requestCode);
    }
}
