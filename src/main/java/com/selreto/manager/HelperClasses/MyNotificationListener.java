/*
 * For each posted notification, reads the package name and, when present, the ticker text into
 * local variables; removals take no action.
 */
package com.selreto.manager.HelperClasses;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class MyNotificationListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String app = sbn.getPackageName();

        // Example: Get text from notification
        if (sbn.getNotification().tickerText != null) {
            String message = sbn.getNotification().tickerText.toString();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {}
}
