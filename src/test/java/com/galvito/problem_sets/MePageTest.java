/*
 * Checks the me tab of MainActivity: the user header and logout, the update check with its dialogs
 * and the storage permission, clearing the cache, and the about page. mePage builds a new
 * MainActivity into the main field, switches to the second tab and returns that fragment's view,
 * so each test calls it before using main. Dialogs are read back through ShadowDialog's latest
 * dialog and toasts through ShadowToast, which the base class resets before each test.
 */
package com.galvito.problem_sets;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.ui.activity.MainActivity;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the me page (second tab of MainActivity): user and logout, check for updates, about. */
public class MePageTest extends AppTestCase {

    /**
     * Set by mePage; the started-intent and permission checks read it.
     */
    private MainActivity main;

    /** The me tab's page, the way the app shows it. */
    private View mePage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_we).performClick();
        idle();
        // Fragment index 1 is the me tab's fragment once the tab has been clicked and the looper
        // idled.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndLogoutTurnsBack() {
        View me = mePage();
        TextView nickName = me.findViewById(R.id.nick_name);
        View logOut = me.findViewById(R.id.log_out_view);
        assertEquals("点击登录", nickName.getText().toString());
        assertEquals(View.GONE, logOut.getVisibility());
        // When logged out, the sign-in area opens the phone input page.
        me.findViewById(R.id.click_to_signin_area).performClick();
        assertEquals(R.raw.input_phone, nextStarted(main).getIntExtra("FILENAMEMODEL", -1));

        // The page updates without being reopened: login stores the user and idles, which lets the
        // page's refresh run.
        UserInfo user = login();
        assertEquals(user.getNickname(), nickName.getText().toString());
        assertEquals(View.VISIBLE, logOut.getVisibility());

        // Logout clears the stored user, and after idling the header shows its logged-out text
        // again.
        logOut.performClick();
        idle();
        assertNull(UserInfoDao.getInstance().getUserInfo());
        assertEquals("点击登录", nickName.getText().toString());
        assertEquals(View.GONE, logOut.getVisibility());
    }

    @Test
    public void updateCheckAnswersUpToDateOrOffersTheNewerVersion() throws Exception {
        View me = mePage();
        // The apk address is built on app_url, the server's base address.
        String apk = main.getString(R.string.app_url) + "app/problem_sets.apk";
        // Version 1 with flag 0 matches the running app, so the check answers with the up-to-date
        // toast.
        server.setNewestVersion(1, apk, "当前版本", 0);
        me.findViewById(R.id.check_update_layout).performClick();
        waitFor("the up-to-date toast", () -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));

        // Version 2 with flag 1 is a newer forced update, as the dialog checks below confirm.
        server.setNewestVersion(2, apk, "修复已知问题", 1);
        me.findViewById(R.id.check_update_layout).performClick();
        // Polls until the latest dialog has the common content view, which means the update dialog
        // is showing.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_content_text_view) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", dialogText(dialog, R.id.id_common_dialog_content_text_view));
        assertEquals("立即更新", dialogText(dialog, R.id.id_common_dialog_right_button_view));
        // 强制更新: no cancel button, not cancelable
        assertEquals(View.GONE, dialog.findViewById(R.id.id_common_dialog_left_button_view).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // The storage permission is asked for; a refusal offers the app's settings.
        dialog.findViewById(R.id.id_common_dialog_right_button_view).performClick();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The update button asks for write access to external storage. The request code is read
        // back so the test can answer the request by hand.
        assertArrayEquals(storage, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        // Passing a denial calls the activity's callback the way the system would.
        main.onRequestPermissionsResult(requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Dialog declined = ShadowDialog.getLatestDialog();
        assertEquals("下载最新版APP需要读写存储卡权限!", dialogText(declined, R.id.id_common_dialog_content_text_view));
        // An interrupted request brings no results: no grant either.
        main.onRequestPermissionsResult(requestCode, storage, new int[0]);
        idle();
        assertNotSame(declined, ShadowDialog.getLatestDialog());
        assertEquals("下载最新版APP需要读写存储卡权限!",
                dialogText(ShadowDialog.getLatestDialog(), R.id.id_common_dialog_content_text_view));
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectoryOnlyWhenConfirmed() throws Exception {
        View me = mePage();
        // A file in a subdirectory checks that clearing empties the whole cache directory, nested
        // folders included.
        File cached = new File(main.getCacheDir(), "image_manager_disk_cache/cover.0");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        me.findViewById(R.id.clear_cacher_layout).performClick();
        // The left button cancels, so the file must still exist.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_left_button_view).performClick();
        assertTrue(cached.exists());

        me.findViewById(R.id.clear_cacher_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_right_button_view).performClick();
        assertEquals("清理缓存成功!", ShadowToast.getTextOfLatestToast());
        // Confirming must leave the cache directory with no entries at all.
        assertArrayEquals(new String[0], main.getCacheDir().list());
    }

    @Test
    public void aboutOpensTheAboutPage() {
        mePage().findViewById(R.id.about_us_layout).performClick();
        Intent about = nextStarted(main);
        assertEquals(R.raw.about_us, about.getIntExtra("FILENAMEMODEL", -1));
        ModelActivity page = Robolectric.buildActivity(ModelActivity.class, about).setup().get();
        idle();
        // The about page shows app_name in its name field.
        assertEquals(page.getString(R.string.app_name), text(page, R.id.about_us_appname));
    }
}
