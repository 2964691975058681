/*
 * Walks the account flows through screens built from raw models. It covers the phone check that
 * leads to sign up or login, SMS codes issued by the test server, password login and its local
 * checks, the forgotten-password reset, and logout on an expired session. Helpers type into views
 * found by tag, build the next page from the intent the previous page recorded, and wait until
 * UserInfoDao reports a login. The reset test sets the known password back in finally, so later
 * tests can still log in with it.
 */
package com.galvito.problem_sets;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvito.ske_common.constants.BroadCastConstants;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.util.request.model.RequestModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Jobs 15, 16 and 19: phone check, login, sign up, forgotten password and session expiry. */
public class LoginTest extends AppTestCase {

    /**
     * Fields are looked up by view tag, not by id. A missing tag gives a NullPointerException
     * here.
     */
    private static void type(Activity page, String tag, String value) {
        ((TextView) page.getWindow().getDecorView().findViewWithTag(tag)).setText(value);
    }

    /** Types the phone on input_phone and returns the page it opens (sign_up or login). */
    private static Intent checkPhone(Activity inputPhone, String phone) throws Exception {
        type(inputPhone, "phone", phone);
        inputPhone.findViewById(R.id.common_next_step_btn).performClick();
        // A one-element array lets the lambda hand back the started intent, because locals
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitFor("the next page", () -> (next[0] = nextStarted(inputPhone)) != null);
        assertEquals(phone, next[0].getStringExtra("phone"));
        return next[0];
    }

    /** Sends the SMS code on a sign_up or forget_pwd page and types the code the stand-in issued. */
    private static void sendCode(Activity page, String phone) throws Exception {
        Button send = page.findViewById(R.id.send_code_btn);
        send.performClick();
        // Waits for both the disabled button and a code on the server, so the code read below is
        // never null.
        waitFor("the countdown", () -> !send.isEnabled() && server.getSmsCode(phone) != null);
        // Right after the reply the countdown label shows 59 seconds. A later check could see a
        // lower number.
        assertEquals("59秒后重发", send.getText().toString());
        type(page, "code", server.getSmsCode(phone));
    }

    private static void waitForLogin(String phone) throws Exception {
        // isLogin turns true once the reply is stored. The phone check afterwards makes sure it is
        // the expected user.
        waitFor("the login", () -> UserInfoDao.getInstance().isLogin());
        assertEquals(phone, UserInfoDao.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void newPhoneSignsUpWithTheIssuedCode() throws Exception {
        String phone = "13912345678";
        Activity inputPhone = open(ModelActivity.class, R.raw.input_phone).get();
        Intent next = checkPhone(inputPhone, phone);
        assertEquals(R.raw.sign_up, next.getIntExtra("FILENAMEMODEL", -1));

        // Kept as a controller so the test can take the page through pause, stop and destroy at
        // the end.
        ActivityController<ModelActivity> signUp = Robolectric.buildActivity(ModelActivity.class, next).setup();
        idle();
        sendCode(signUp.get(), phone);
        type(signUp.get(), "password", "pass1234");
        signUp.get().findViewById(R.id.common_signup_btn).performClick();
        waitForLogin(phone);
        // A successful sign-up must close both the sign-up page and the phone page behind it.
        waitFor("the login screens to close", () -> signUp.get().isFinishing() && inputPhone.isFinishing());
        signUp.pause().stop().destroy();
    }

    @Test
    public void knownPhoneLogsInAndWrongPasswordIsRefused() throws Exception {
        Activity inputPhone = open(ModelActivity.class, R.raw.input_phone).get();
        Intent next = checkPhone(inputPhone, PHONE);
        assertEquals(R.raw.login, next.getIntExtra("FILENAMEMODEL", -1));
        // The phone check passes the known user's id, 1, on to the login page.
        assertEquals(1, next.getIntExtra("userId", -1));

        Activity login = Robolectric.buildActivity(ModelActivity.class, next).setup().get();
        idle();
        // The wrong password goes to the server, which refuses it, and the user stays logged out.
        type(login, "password", "abc99999");
        login.findViewById(R.id.common_signin_btn).performClick();
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoDao.getInstance().isLogin());

        type(login, "password", PASSWORD);
        login.findViewById(R.id.common_signin_btn).performClick();
        waitForLogin(PHONE);
        waitFor("the login screens to close", () -> login.isFinishing() && inputPhone.isFinishing());
    }

    @Test
    public void emptyOrMalformedPasswordIsRefusedLocally() {
        // Opens the login page directly with the extras that checkPhone would pass on.
        Activity login = open(ModelActivity.class, R.raw.login, "phone", PHONE, "userId", 1).get();
        login.findViewById(R.id.common_signin_btn).performClick();
        // Both refusals happen before any request, so the toast is already there without waitFor.
        // The first is for the empty field and the second for the malformed password.
        assertEquals(login.getString(R.string.plz_input_password_hint_text), ShadowToast.getTextOfLatestToast());
        type(login, "password", "abc!2345");
        login.findViewById(R.id.common_signin_btn).performClick();
        assertEquals(login.getString(R.string.password_invalid_error_msg), ShadowToast.getTextOfLatestToast());
        // Idling lets any posted work run before the test checks that the page is still open.
        idle();
        assertFalse(login.isFinishing());
        assertFalse(UserInfoDao.getInstance().isLogin());
    }

    /** From the login page's forgot-password link: a new password by SMS code, which logs in. */
    private static void resetPassword(String password) throws Exception {
        Activity login = open(ModelActivity.class, R.raw.login, "phone", PHONE, "userId", 1).get();
        login.findViewById(R.id.forgot_pwd_btn).performClick();
        Intent forget = nextStarted(login);
        assertEquals(R.raw.forget_pwd, forget.getIntExtra("FILENAMEMODEL", -1));

        ActivityController<ModelActivity> page = Robolectric.buildActivity(ModelActivity.class, forget).setup();
        idle();
        sendCode(page.get(), PHONE);
        type(page.get(), "password", password);
        page.get().findViewById(R.id.common_commit_btn).performClick();
        waitForLogin(PHONE);
        waitFor("the login screens to close", () -> page.get().isFinishing() && login.isFinishing());
        page.pause().stop().destroy();
    }

    @Test
    public void resetPasswordLogsIn() throws Exception {
        try {
            resetPassword("newPass88");
            // A non-null user from loginUser shows the server now accepts the new password.
            assertNotNull(server.loginUser(PHONE, "newPass88"));
        } finally {
            // Logs out and restores PASSWORD through the same flow, because later tests log in
            // against the same server.
            UserInfoDao.getInstance().clearUserInfo();
            resetPassword(PASSWORD);
        }
    }

    @Test
    public void sessionExpiryLogsOut() throws Exception {
        UserInfo user = login();
        // Stores a session id the server does not accept, so the next request is sent with an
        // expired session.
        user.setSid("expired");
        UserInfoDao.getInstance().saveUserInfo(user);
        AtomicBoolean loggedOut = new AtomicBoolean();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver records the logout broadcast. Local broadcasts are delivered through the
        // main looper, which waitFor idles.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedOut.set(true);
            }
        }, new IntentFilter(BroadCastConstants.LOG_OUT_ACTION));

        // Sends a request built from the active_code model while the expired session is stored.
        RequestModel.newInstance(R.raw.active_code, app).execRequest();
        waitFor("the logout", loggedOut::get);
        assertNull(UserInfoDao.getInstance().getUserInfo());
    }

    @Test
    public void aDoubleTapOnSendCodeRunsOneCountdown() throws Exception {
        // Threads that were alive before the test are recorded, so only threads started by the two
        // taps are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ModelActivity> signUp = open(ModelActivity.class, R.raw.sign_up, "phone", "13912345679");
        Button send = signUp.get().findViewById(R.id.send_code_btn);
        send.performClick();
        send.performClick();
        waitFor("the countdown", () -> !send.isEnabled());
        Thread.sleep(1000);// both replies are in
        // Counts new threads whose stacks show a ScheduledThreadPoolExecutor. Exactly one means
        // the second tap did not start a second countdown.
        waitFor("one countdown thread", () -> Thread.getAllStackTraces().entrySet().stream().filter(thread -> !before.contains(thread.getKey())
                && Arrays.toString(thread.getValue()).contains("ScheduledThreadPoolExecutor")).count() == 1);
        signUp.pause().stop().destroy();
    }

    @Test
    public void logoutInANewProcessRemovesTheStoredUser() throws Exception {
        login();
        // Dropping the singletons between steps makes UserInfoDao start from storage again. The
        // clear must therefore remove the stored user, not only a cached copy, and the final drop
        // checks storage once more.
        dropSingletons();// a new process
        UserInfoDao.getInstance().clearUserInfo();
        dropSingletons();
        assertNull(UserInfoDao.getInstance().getUserInfo());
    }
}
