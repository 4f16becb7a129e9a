package com.selreto.manager.HelperClasses;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

/**
 * Invoked for notifications posted by any app once the user grants notification access. tickerText
 * may be null, so it is checked before reading.
 */
public class MyNotificationListener extends NotificationListenerService {
    private static final String TAG = "MyNotificationListener";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String app = sbn.getPackageName();

        // Example: Get text from notification
        if (sbn.getNotification().tickerText != null) {
            String message = sbn.getNotification().tickerText.toString();
            Log.d(TAG, app + ": " + message);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {}
}
