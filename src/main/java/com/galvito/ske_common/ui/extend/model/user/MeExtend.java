/*
 * Drives the user profile screen: it shows the stored user's nickname and avatar or a sign-in
 * prompt, and handles clicks for signing in, logging out, clearing the cache and checking for an
 * app update. Clicks arrive in onBeforeEvent, which may add request parameters before the base
 * class handles the event. The update result comes back through onBeforeEventSuccess, whose
 * confirm button goes through the permission dispatcher. Only after storage-write permission is
 * granted does downLoadNewVersion fetch the APK and pass it to installAPK; a refusal offers the
 * permission settings instead. Login and logout broadcasts redraw the header through initUserInfo.
 */
package com.galvito.ske_common.ui.extend.model.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.AppVersion;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.galvito.ske_common.widget.image.ShapeImageView;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;
import com.pelroria.commonlibrary.ui.dialog.emnu.CommonButtonType;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.util.DialogUtil;
import com.pelroria.httplibrary.OkHttpUtils;
import com.pelroria.httplibrary.callback.FileCallBack;
import com.pelroria.permissions.PermissionsDispatcher;
import com.pelroria.permissions.annotation.PermissionDecline;
import com.pelroria.permissions.annotation.PermissionSucceeded;
import com.pelroria.permissions.utils.PermissionsUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.sys.AppUtils;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Call;

@ModelExtend(fileName = "my_layout")
public class MeExtend extends BaseModelExtend {
    private TextView nickNameView;
    private Button logOutView;
    private ShapeImageView headImageView;
    private UserInfoDao userInfoDao;
    /**
     * Progress dialog for the APK download; it is passed back into showLoadDialog on each download
     * and updated and dismissed by the download callbacks.
     */
    private ILoadDialog dowloadDialog;
    /**
     * Created in initData and fed the system permission results by onRequestPermissionsResult, so
     * it can call the methods annotated with DOWNLOAD_APP_PERMISSION.
     */
    private PermissionsDispatcher permissionsDispatcher;
    /**
     * Request code shared by invokeMethod and the two permission-annotated methods; the
     * annotations reference it, so it must stay a compile-time constant.
     */
    private final int DOWNLOAD_APP_PERMISSION = 15;

    @Override
    protected void initView() {
        super.initView();
        logOutView = findViewById(R.id.log_out_view);
        nickNameView = findViewById(R.id.nick_name);
        headImageView = findViewById(R.id.head_img_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // The DAO must be set before initUserInfo reads it, and initView must already have found
        // the views that initUserInfo fills.
        userInfoDao = UserInfoDao.getInstance();
        initUserInfo();
        permissionsDispatcher = PermissionsDispatcher.init(getActivity(), this);
    }

    @Override
    public boolean onBeforeEvent(View view, EventMessage message, JSONObject requestParams, boolean checkRequest, Object... objects) {
        Integer messageId = message.getId();
        if (R.id.click_to_signin_area == messageId) {//点击登录或者已登录
            userInfoDao.checkLoginGoto(getContext());
        } else if (R.id.log_out_view == messageId) {//退出登录
            // This branch leaves the views alone; onReceive redraws them when LOG_OUT_ACTION
            // arrives.
            userInfoDao.clearUserInfo();
        } else if (R.id.clear_cacher_layout == messageId) {//清理缓存
            DialogUtil.showMessageDialog(getContext(), "提示", "是否清除当前APP缓存", "立即清理", new CommonDialogClickListener() {
                @Override
                public void onClick(CommonModelDialogBuilder commonModelDialogBuilder, Dialog dialog, String resultString) {
                    // Empties the app's internal cache directory recursively; the directory itself
                    // stays, because deleteFiles only deletes what is inside it.
                    deleteFiles(getContext().getCacheDir());
                    showToast("清理缓存成功!");
                    dialog.dismiss();
                }
            });
        } else if (R.id.check_update_layout == messageId) {//检查更新
            // The installed version name and code are added to the request parameters before the
            // base class sends the update check.
            requestParams.put("verName", AppUtils.getAppVersionName(getContext()));
            requestParams.put("verCode", AppUtils.getAppVersionCode(getContext()));
        }
        // The base class always gets the event afterwards, so it can run the request with the
        // parameters added above; its return value is passed through.
        return super.onBeforeEvent(view, message, requestParams, checkRequest, objects);
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, Object data, EventMessage message) {
        Integer messageId = message.getId();
        if (R.id.check_update_layout == messageId) {//检查更新
            // Any result other than an AppVersion with a non-empty download URL is reported as
            // already up to date.
            if (data != null && data instanceof AppVersion) {
                final AppVersion appVersion = (AppVersion) data;
                if (EmptyUtils.isNotEmpty(appVersion.getDownUrl())) {
                    CommonModelDialogBuilder commonModelDialogBuilder =
                            DialogUtil.showMessageDialog(getContext(), "更新提示", appVersion.getDescription(), "立即更新", new CommonDialogClickListener() {
                                @Override
                                public void onClick(CommonModelDialogBuilder commonModelDialogBuilder, Dialog dialog, String resultString) {
                                    // Goes through the dispatcher rather than calling
                                    // downLoadNewVersion directly, so the download starts only
                                    // once WRITE_EXTERNAL_STORAGE is granted; otherwise
                                    // declinePermission runs.
                                    permissionsDispatcher.invokeMethod(DOWNLOAD_APP_PERMISSION, (AppVersion) data);
                                    dialog.dismiss();
                                }
                            });
                    // When isForce is 1, back and outside touches cannot close the dialog and its
                    // left button is hidden.
                    if (appVersion.getIsForce() == 1) {//是否强制更新
                        commonModelDialogBuilder.setCancelable(false);
                        commonModelDialogBuilder.setCanceledOnTouchOutside(false);
                        commonModelDialogBuilder.hideButton(CommonButtonType.LEFT_BUTTON);
                    }
                } else {
                    showToast("已是最新版本!");
                }
            } else {
                showToast("已是最新版本!");
            }
        }
        return super.onBeforeEventSuccess(baseRequestMsg, requestTag, reqestCode, tip, data, message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result lets the dispatcher pick downLoadNewVersion or
        // declinePermission for DOWNLOAD_APP_PERMISSION.
        permissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // Login and logout both rebuild the header from whatever UserInfoDao now holds.
        if ("LOGIN_ACTION".equals(action)) {
            initUserInfo();
        } else if ("LOG_OUT_ACTION".equals(action)) {
            initUserInfo();
        }
    }

    /**
     * With a stored user, shows the nickname, the avatar URL and the logout button; with none,
     * shows the sign-in text and the default avatar and hides the logout button.
     */
    private void initUserInfo() {
        UserInfo userInfo = userInfoDao.getUserInfo();
        if (userInfo != null) {
            nickNameView.setText(userInfo.getNickname());
            headImageView.setImgUrl(userInfo.getHeadImgUrl());
            logOutView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setText("点击登录");
            logOutView.setVisibility(View.GONE);
            headImageView.setImageResource(R.mipmap.user_not_login_icon);
        }
    }

    /**
     * Called by the dispatcher once storage-write permission is granted. The directory path and
     * the file name are both built from the channel string; with channel "demo" they are
     * /mnt/sdcard/demo and demo.apk.
     */
    @PermissionSucceeded(requestCode = DOWNLOAD_APP_PERMISSION, value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void downLoadNewVersion(AppVersion appVersion){
        final String filePath = "/mnt/sdcard/" + getString(R.string.channel);
        dowloadDialog = DialogUtil.showLoadDialog(dowloadDialog, "正在更新中，请稍后...", getActivity());
        // The loading dialog cannot be cancelled, so it stays up until onError or onResponse
        // dismisses it.
        dowloadDialog.setCancelable(false);
        dowloadDialog.setCanceledOnTouchOutside(false);
        final String fileName = getString(R.string.channel) + ".apk";
        OkHttpUtils.get().url(appVersion.getDownUrl()).build().execute(new FileCallBack(filePath, fileName) {
            @Override
            public void onError(Call call, Exception e, int id, String url) {
                DialogUtil.dismissDialog(dowloadDialog);
                showToast("更新APP失败,请重试!");
            }

            @Override
            public void onResponse(File response, int id, String url) {
                DialogUtil.dismissDialog(dowloadDialog);
                // The install starts from the absolute path of the saved file.
                installAPK(response.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id, String url) {
                super.inProgress(progress, total, id, url);
                // progress is scaled by 100 and shown with two decimals; 0.4567 becomes "45.67",
                // and a value under 1 has no leading zero, so 0.005 shows as ".50".
                DecimalFormat df = new DecimalFormat(".00");
                dowloadDialog.setMessage("更新中" + df.format(progress * 100) + "%");
            }
        });
    }

    /**
     * Called by the dispatcher when storage-write permission is refused; its button opens the
     * app's permission settings.
     */
    @PermissionDecline(requestCode = DOWNLOAD_APP_PERMISSION, value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void declinePermission(){
        DialogUtil.showMessageDialog(getContext(), "提示", "下载最新版APP需要读写存储卡权限!", "设置权限", new CommonDialogClickListener() {
            @Override
            public void onClick(CommonModelDialogBuilder commonModelDialogBuilder, Dialog dialog, String resultString) {
                PermissionsUtils.openPermissionsSetting(getActivity());
                commonModelDialogBuilder.dismiss();
            }
        });
    }

    /**
     * 删除目录下的所有文件
     */
    private void deleteFiles(File dir) {
        // Depth-first: each child is emptied by the recursive call before it is deleted itself.
        // For a plain file listFiles returns null, which ends the recursion. The directory passed
        // in is never deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFiles(file);
                file.delete();
            }
        }
    }

    private void installAPK(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String packageName = getActivity().getApplication().getPackageName();
            // The authority is the package name plus ".file_provider" and must match a
            // FileProvider declared for the app.
            Uri contentUri = FileProvider.getUriForFile(getActivity(), packageName + ".file_provider", new File(apkPath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        getActivity().startActivity(intent);
    }
}
