package com.pelroria.commonlibrary.util.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyUtilTest {

    @Test
    public void notificationTakesItsChannelAndFlags() {
        NotifyUtil.getInstance().setCompatBuilder("download", "下载", "ticker", "title", "content", false, false, false).send(1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("download", notification.getChannelId());
        assertFalse(manager.getNotificationChannel("download").shouldVibrate());
    }
}
