/*
 * Keeps one process-wide list of Activity instances in the order they were added, reached through
 * a lazily created single instance. Callers add and remove entries themselves with putActivity and
 * removeActivity. The finish methods call finish on entries but leave the list as it is; entries
 * leave only through removeActivity or clearActivity.
 */
package com.pelroria.commonlibrary.util;

import android.app.Activity;

import com.pelroria.commonlibrary.eventbus.EventBus;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:保存Activity实体类
 */
public class ActivityObjects {

    /**
     * Created once by getInstance and reused after that.
     */
    private static ActivityObjects mActivityObjects;

    private List<Activity> activitys = new ArrayList<>();

    private ActivityObjects() {
    }

    public static ActivityObjects getInstance() {
        if (mActivityObjects == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (EventBus.class) {
                if (mActivityObjects == null) {
                    mActivityObjects = new ActivityObjects();
                    LogUtils.d("初始化EventBus!");
                }
            }
        }
        return mActivityObjects;
    }

    public List<Activity> getActivitys() {
        return activitys;
    }

    /**
     * Returns 0 when the list is empty.
     */
    public int getActivitySize() {
        if (EmptyUtils.isNotEmpty(activitys)) {
            return activitys.size();
        }
        return 0;
    }

    public void putActivity(Activity activity) {
        activitys.add(activity);
    }

    public void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    public void clearActivity() {
        activitys.clear();
    }

    /**
     * Returns the most recently added entry, or null when the list is empty.
     */
    public Activity getLastActivity() {
        if (EmptyUtils.isNotEmpty(activitys)) {
            return activitys.get(activitys.size() - 1);
        }
        return null;
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public void finishActivity(Activity activity) {
        // Entries are compared with equals, so passing null finishes every entry.
        if (EmptyUtils.isNotEmpty(activitys)) {
            for (Activity exActivity : activitys) {
                if (!exActivity.equals(activity)) {
                    exActivity.finish();
                }
            }
        }
    }

    /**
     * 结束除指定位置外的所有Activity
     */
    public void finishActivity(int position) {
        // An out-of-range position, such as -1, finishes every entry.
        if (EmptyUtils.isNotEmpty(activitys)) {
            for (int i = 0; i < activitys.size(); i++) {
                if (i != position) {
                    activitys.get(i).finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishActivity() {
        if (EmptyUtils.isNotEmpty(activitys)) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
    }
}
