/*
 * Carries one pending permission request (the activity, the missing permissions and the request
 * code) so a rationale handler can start it when it chooses.
 */
package com.pelroria.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

/**
 * 这个权限注解请求的参数
 */
public class PermissionsRequest {
    private Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;


    public PermissionsRequest(Activity activity, String[] permissions, int requestCode){
        this.mActivity=activity;
        this.mRequestCode=requestCode;
        this.mPermissions=permissions;
    }

    @TargetApi(23)
    public void requestPermissions(){
        try{
            // Any exception is logged, not thrown; the answer arrives in the activity's
            // onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }catch (Exception ex){
            Log.e("PermissionsRequest",ex.getMessage());
        }
    }
}
