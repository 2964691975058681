/*
 * Builds and posts Android notifications through a chained call sequence on one NotifyUtil object.
 * setCompatBuilder fetches the NotificationManager, creates the channel on Android O and later,
 * and builds the NotificationCompat.Builder. initIntent, putIntent and setPendingIntent then
 * attach an activity to open on tap, and send posts the notification under an id or a tag and id.
 * The builder, manager and intent are instance state, so setCompatBuilder must run before
 * setPendingIntent, send or clear, and initIntent must run before putIntent and setPendingIntent.
 */
package com.pelroria.commonlibrary.util.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.util.ActivityUtils;

/**
 * 发送通知工具类
 */

public class NotifyUtil {
    /**
     * The application from CommonApplcation is the context for the system service, the builder,
     * the Intent and the PendingIntent.
     */
    private CommonApplcation mApplcation;
    private NotificationManager notificationManager;
    /**
     * This is replaced on each setCompatBuilder call, so a chain configures only the most recently
     * built notification.
     */
    private NotificationCompat.Builder builder;
    private Intent mIntent = null;
    /**
     * initIntent sets this to the runtime class of mIntent, and putIntent hands it to
     * ActivityUtils.putExtra.
     */
    private Class<? extends Intent> mInClass;

    private NotifyUtil() {
        mApplcation = CommonApplcation.getInstance();
    }

    /**
     * Each call returns a new object, so separate chains share no builder or intent.
     */
    public static NotifyUtil getInstance() {
        return new NotifyUtil();
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    /**
     * 设置Builder
     *
     * @param channelId
     * @param channelName
     * @param ticker
     * @param title
     * @param content
     * @param isVibrate
     * @param isSound
     * @param isLights
     * @return
     */
    public NotifyUtil setCompatBuilder(String channelId, String channelName, String ticker,
                                       String title, String content, boolean isVibrate, boolean isSound,
                                       boolean isLights) {
        // This overload uses the library's launcher mipmap as the small icon.
        return setCompatBuilder(channelId, channelName, R.mipmap.ic_launcher, ticker, title, content, isVibrate, isSound, isLights);
    }

    /**
     * 设置Builder
     *
     * @param channelId
     * @param channelName
     * @param smalIcon
     * @param ticker
     * @param title
     * @param content
     * @param isVibrate
     * @param isSound
     * @param isLights
     * @return
     */
    public NotifyUtil setCompatBuilder(String channelId, String channelName, int smalIcon,
                                       String ticker, String title, String content, boolean isVibrate, boolean isSound,
                                       boolean isLights) {
        // send, clear and clearAll all use the manager stored here, so they need this method to
        // have run first on the same object.
        notificationManager = (NotificationManager) mApplcation
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. On older versions NotificationCompat does not use the
        // channel id, and the vibrate, sound and light choices act only through setDefaults below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置通知渠道
            int importance = NotificationManager.IMPORTANCE_LOW;
            // If a channel with this id already exists, creating it again does not change its
            // vibration or light settings, so these flags take effect only the first time an id is
            // used.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableVibration(isVibrate);
            channel.enableLights(isLights);
            channel.setShowBadge(false);
            // A pattern turns vibration on, so it is set only when vibrating.
            channel.setVibrationPattern(isVibrate ? new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400} : null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The channel id given here must match the channel created above for the notification to
        // appear on API 26 and later.
        builder = new NotificationCompat.Builder(
                mApplcation, channelId);
        builder.setSmallIcon(smalIcon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        // With auto cancel, tapping the notification removes it.
        builder.setAutoCancel(true);
        // 设置通知优先级
        builder.setPriority(Notification.PRIORITY_MAX);
        // 通知默认: only the vibration, sound and lights asked for
        builder.setDefaults((isVibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (isSound ? Notification.DEFAULT_SOUND : 0) | (isLights ? Notification.DEFAULT_LIGHTS : 0));
        return this;
    }

    /**
     * 初始化Intent
     *
     * @param cls
     * @return
     */
    public NotifyUtil initIntent(Class cls) {
        // The target class is resolved in the application context, and any earlier intent and its
        // extras are discarded.
        mIntent = new Intent(mApplcation, cls);
        mInClass = mIntent.getClass();
        return this;
    }

    /**
     * @param key
     * @param object
     * @return
     */
    public NotifyUtil putIntent(String key, Object object) {
        // putExtra adds the value to the intent from initIntent, so call this after initIntent and
        // before setPendingIntent, because that is when the extras are captured.
        ActivityUtils.putExtra(mInClass, mIntent, key, object);
        return this;
    }

    /**
     * 设置PendingIntent
     *
     * @return
     */
    public NotifyUtil setPendingIntent() {
        // Every pending intent from this helper uses request code 0 with FLAG_UPDATE_CURRENT. A
        // later call for the same target activity therefore replaces the extras of one already
        // shown rather than creating a separate PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mApplcation, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        return this;
    }

    /**
     * 发送通知
     *
     * @param notifyId
     * @return
     */
    public NotifyUtil send(int notifyId) {
        Notification notification = getNotification();
        // Posting again with an id that is already shown replaces that notification.
        notificationManager.notify(notifyId, notification);
        return this;
    }

    /**
     * 发送通知
     *
     * @param tag
     * @param notifyId
     * @return
     */
    public NotifyUtil send(String tag, int notifyId) {
        Notification notification = getNotification();
        notificationManager.notify(tag, notifyId, notification);
        return this;
    }

    /**
     * 获取通知
     *
     * @return
     */
    private Notification getNotification() {
        Notification notification = builder.build();
        // The ongoing flag is added to every notification this helper sends, on top of whatever
        // the builder set.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * 清除所有通知
     *
     * @return
     */
    public NotifyUtil clearAll() {
        // This cancels every notification this app has posted, not only the ones from this object.
        notificationManager.cancelAll();
        return this;
    }

    /**
     * 清除通知
     *
     * @return
     */
    public NotifyUtil clear(int notifyId) {
        notificationManager.cancel(notifyId);
        return this;
    }

    /**
     * 清除通知
     *
     * @return
     */
    public NotifyUtil clear(String tag, int notifyId) {
        // The tag and id must both match the values given to send(tag, id), or nothing is removed.
        notificationManager.cancel(tag, notifyId);
        return this;
    }
}
