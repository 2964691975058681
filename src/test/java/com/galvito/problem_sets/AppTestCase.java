package com.galvito.problem_sets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.stubserver.AppServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app server stand-in from stubs/ runs on the port of app_url, and the
 * app's singletons that hold the application of an earlier test are dropped before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The known user of the stand-in's data file. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";

    protected static AppServer server;

    private static final String[] SINGLETONS = {
            "com.pelroria.ormlibrary.impl.SqlExecutor",
            "com.pelroria.ormlibrary.db.OrmDatabaseManager",
            "com.pelroria.ormlibrary.factory.DataBaseFactory",
            "com.pelroria.ormlibrary.util.TableUtil",
            "com.pelroria.commonlibrary.config.CommonConfig",
            "com.pelroria.commonlibrary.util.ActivityObjects",
            "com.pelroria.commonlibrary.util.BroadCastUtils",
            "com.pelroria.commonlibrary.cache.CacheManager",
            "com.galvito.ske_common.dao.UserInfoDao",
            "com.galvito.ske_common.dao.DownLoadBookDao",
            "com.galvito.ske_common.utils.DBUtil",
            "com.galvito.problem_sets.dao.BookMenuDao",
            "com.galvito.problem_sets.dao.QuestionRecordDao",
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ShadowToast.reset();
        if (System.getenv("ROBO_LOG") != null) {
            ShadowLog.stream = System.out;
        }
        // The reload view's loading animation restarts itself at every end: with frames paused the
        // main looper can go idle while a screen loads.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void idleAfter() {
        idle();
    }

    /**
     * Runs what waits on the main looper, and one frame: with frames paused, a view's layout
     * request holds the looper's plain messages (posts, local broadcasts) back until a frame runs.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Idles the main looper until the condition holds (replies come from okhttp's threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Opens an engine host with its raw model file, as the app's own intents do. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> host, int raw, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host);
        intent.putExtra("FILENAMEMODEL", raw);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else {
                intent.putExtra((String) extras[i], String.valueOf(value));
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(host, intent).setup();
        idle();
        return controller;
    }

    /** The next activity the given one started, if any. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the known user in on the stand-in and stores it as the app does after a login. */
    protected static UserInfo login() {
        UserInfo user = JSON.toJavaObject(server.loginUser(PHONE, PASSWORD), UserInfo.class);
        UserInfoDao.getInstance().saveUserInfo(user);
        idle();
        return user;
    }

    /** Places a book's database where a download puts it. */
    protected static void placeBook(int bookId) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), bookId + ".db");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(server.getBookFile(bookId));
        }
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a TextView in the tree shows the text. */
    protected static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
