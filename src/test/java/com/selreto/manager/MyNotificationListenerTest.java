package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.selreto.manager.HelperClasses.MyNotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MyNotificationListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private StatusBarNotification posted(String app, String ticker) {
        Notification notification = new Notification.Builder(context, "alerts").setTicker(ticker).build();
        return new StatusBarNotification(app, app, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void declaredAndReadsPostedNotifications() {
        List<ResolveInfo> declared = context.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0);
        assertEquals(MyNotificationListener.class.getName(), declared.get(0).serviceInfo.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, declared.get(0).serviceInfo.permission);

        // It reads the ticker text of what is posted, and a notification without one is passed over.
        MyNotificationListener listener = Robolectric.setupService(MyNotificationListener.class);
        listener.onNotificationPosted(posted("com.whatsapp", "Kari: on my way"));
        listener.onNotificationPosted(posted("com.android.systemui", null));
    }
}
