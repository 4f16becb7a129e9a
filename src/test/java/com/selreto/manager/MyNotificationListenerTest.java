/*
 * Queries the package manager for notification-listener services in this app and checks that
 * MyNotificationListener is registered. It must also be guarded by the bind permission the system
 * requires before it will bind such a service.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.notification.NotificationListenerService;

import com.selreto.manager.HelperClasses.MyNotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void declaredAsTheAppsNotificationListener() {
        List<ResolveInfo> declared = context.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0);
        assertEquals(MyNotificationListener.class.getName(), declared.get(0).serviceInfo.name);
        // The system binds a notification listener only if the service requires this permission.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, declared.get(0).serviceInfo.permission);
    }
}
