/*
 * Runs as a foreground service that listens on the socket handed out by SocketManager for driver
 * status and location events. It keeps only events whose clientId matches the "id" stored in the
 * preferences from Const. onCreate must create the channels before going foreground, and must load
 * the preferences before initSocket attaches listeners that read them; onStartCommand calls
 * initSocket again when no socket was obtained, or reconnects one that dropped. Status events are
 * appended to an event list, stored as the last event, and raise a high-priority alert at most
 * once an hour per driver and event type. Location events overwrite one JSON entry per driver in a
 * separate preferences file, and onDestroy detaches the two data listeners and disconnects.
 */
package com.selreto.manager.HelperClasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selreto.manager.MainActivity;
import com.selreto.manager.R;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerSocketService extends Service {

    private static final String TAG = "ManagerSocketService";

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; shouldShowNotification holds back a repeat alert
     * for the same driver and event type until this much time has passed since the last one shown.
     */
    private static final long EVENT_COOLDOWN = 60 * 60 * 1000;
    /**
     * This one preferences file holds the appended EVENT_LIST array, the LAST_EVENT payload and
     * the per driver-and-event cooldown timestamps written by shouldShowNotification.
     */
    private static final String PREF_NAME = "driver_event_store";
    /**
     * Both channel ids must be registered by createChannels before a notification is built on
     * them, which is why onCreate calls it before startForegroundServiceProper.
     */
    private static final String FOREGROUND_CHANNEL = "manager_socket_foreground";
    private static final String ALERT_CHANNEL = "manager_socket_alert";
    /**
     * Assigned in onCreate; both socket listeners read the stored "id" from it on every event, so
     * it has to be set before initSocket runs.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A separate file keyed by driverId, where each value is the JSON string of that driver's
     * latest location written by saveLocationToLocalCache.
     */
    private static final String LOCAL_CACHE_PREFS = "driver_offline_location_cache";

    /**
     * Stays null when SocketManager hands back no socket, and onStartCommand treats that as the
     * signal to call initSocket again.
     */
    private Socket socket;

    // Kept so that onDestroy removes only these listeners from the shared socket.
    private Emitter.Listener statusListener, locationListener;

    @Override
    public void onCreate() {

        super.onCreate();

        Log.e(TAG, "🚀 Manager Socket Service Started");

        sharedPreferences =
                Const.getSharedPreferences(this);

        createChannels();

        startForegroundServiceProper();

        initSocket();
    }

    /**
     * Runs on every start request, including a restart by the system after START_STICKY, so it is
     * also the retry point for the socket.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        /* ✅ RECONNECT IF DEAD */
        try {

            if (socket == null) {
                // A null socket means the earlier initSocket call returned before attaching any
                // listener, so they are attached now.
                initSocket();
            } else if (!socket.connected()) {

                // Reconnecting reuses the listeners initSocket already attached, so they are not
                // registered a second time.
                socket.connect();
            }

        } catch (Exception e) {

            Log.e(TAG, "onStartCommand Error : " + e.getMessage());
        }

        /* ✅ AUTO RESTART */
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /* ================= FOREGROUND ================= */

    private void startForegroundServiceProper() {

        Intent i = new Intent(this, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the ongoing
        // notification; FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later
        // require.
        PendingIntent pi = PendingIntent.getActivity(
                this,
                0,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE
        );

        Notification n = new NotificationCompat.Builder(
                this,
                FOREGROUND_CHANNEL
        )
                .setContentTitle("ABR Manager Running")
                .setContentText("Listening Driver Events...")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(pi)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();

        // Because the id is fixed, a repeated call replaces the same ongoing notification rather
        // than adding another.
        startForeground(2001, n);
    }

    private void createChannels() {

        NotificationManager nm =
                getSystemService(NotificationManager.class);

        // Without a NotificationManager the method returns and no channel is created.
        if (nm == null) return;

        /* FOREGROUND */
        NotificationChannel fg =
                new NotificationChannel(
                        FOREGROUND_CHANNEL,
                        "Manager Background Service",
                        NotificationManager.IMPORTANCE_LOW
                );

        nm.createNotificationChannel(fg);

        /* ALERT */
        NotificationChannel alert =
                new NotificationChannel(
                        ALERT_CHANNEL,
                        "Driver Alerts",
                        NotificationManager.IMPORTANCE_HIGH
                );

        // Vibration is set before createNotificationChannel because Android fixes a channel's
        // behaviour once it exists; later changes in code do not reach a channel that was already
        // created.
        alert.enableVibration(true);

        nm.createNotificationChannel(alert);
    }

    /* ================= SOCKET ================= */

    private void initSocket() {

        try {

            socket = SocketManager.getInstance().getSocket();

            // On null the method logs and returns before attaching any listener, leaving the field
            // null so onStartCommand can try again.
            if (socket == null) {

                Log.e(TAG, "❌ Socket NULL");

                return;
            }

            // The socket is shared with the live map and the track screen, so their listeners stay.
            // initSocket attaches the handlers below again only when no socket was had before.
            socket.on(
                    Socket.EVENT_CONNECT,
                    args -> Log.e(TAG, "✅ SOCKET CONNECTED")
            );

            socket.on(
                    Socket.EVENT_DISCONNECT,
                    args -> Log.e(TAG, "❌ SOCKET DISCONNECTED")
            );
            // args[0].toString() is parsed, so the payload is read the same way whether it arrives
            // as a JSONObject or as a JSON string.
            socket.on("driver_status_event", statusListener = args -> {

                try {

                    if (args == null || args.length == 0) return;

                    JSONObject data =
                            new JSONObject(args[0].toString());

                    String myClientId =
                            sharedPreferences.getString("id", "");

                    String socketClientId =
                            data.optString("clientId", "");

                    // With no stored "id", every event is dropped, so nothing is stored or shown
                    // until one is saved.
                    if (myClientId.isEmpty()) return;

                    // The match ignores case; a payload without clientId yields "" and never
                    // matches a non-empty stored id.
                    if (!socketClientId.equalsIgnoreCase(myClientId)) return;

                    String driverId =
                            data.optString("driver_id", "");

                    // The name comes from "driverName", else "driver_name", else "Driver".
                    String driverName =
                            data.optString(
                                    "driverName",
                                    data.optString("driver_name", "Driver")
                            );

                    String eventType =
                            data.optString("event_type", "Unknown");

                    // Both stores run before the cooldown check, so an event is recorded even when
                    // its alert is held back.
                    saveDriverEvent(data);

                    saveEventData(data);

                    // driverId here comes only from "driver_id", so events missing it share a
                    // cooldown key made of "_" plus the event type.
                    if (shouldShowNotification(driverId, eventType)) {

                        showNotification(
                                driverName,
                                eventType
                        );
                    }

                } catch (Exception e) {

                    // Malformed JSON or any other failure in the handler is logged, and only that
                    // one event is lost.
                    Log.e(TAG,
                            "STATUS ERROR : " + e.getMessage());
                }
            });
            socket.on(
                    "driver_location_update",
                    locationListener = args -> {

                        try {

                            if (args == null || args.length == 0) return;

                            JSONObject data =
                                    new JSONObject(args[0].toString());

                            String myClientId =
                                    sharedPreferences.getString("id", "");

                            String serverClientId =
                                    data.optString("clientId", "");

                            if (myClientId.isEmpty()) return;

                            if (!serverClientId.equalsIgnoreCase(myClientId)) return;

                            // Unlike the status handler, this one prefers "driverId" and falls
                            // back to "driver_id".
                            String driverId =
                                    data.optString(
                                            "driverId",
                                            data.optString("driver_id", "")
                                    );

                            String driverName =
                                    data.optString(
                                            "driverName",
                                            data.optString("driver_name", "Driver")
                                    );

                            // NaN marks a missing or non-numeric coordinate, since optDouble
                            // returns the fallback in either case; a real 0.0 still passes.
                            double lat =
                                    data.optDouble("lat", Double.NaN);

                            double lng =
                                    data.optDouble("lng", Double.NaN);

                            // An update lacking a driver id or either coordinate is dropped
                            // without touching the cache.
                            if (driverId.isEmpty()
                                    || Double.isNaN(lat)
                                    || Double.isNaN(lng)) {
                                return;
                            }

                            // serverClientId is stored as sent, which may differ in case from the
                            // stored id it matched.
                            saveLocationToLocalCache(
                                    driverId,
                                    driverName,
                                    lat,
                                    lng,
                                    serverClientId
                            );

                        } catch (Exception e) {

                            Log.e(TAG,
                                    "LOCATION ERROR : " + e.getMessage());
                        }
                    });

            // Listeners are attached before connecting so that the connect event gets logged; an
            // already connected shared socket is left as it is.
            if (!socket.connected()) {

                socket.connect();
            }

        } catch (Exception e) {

            Log.e(TAG,
                    "INIT SOCKET ERROR : " + e.getMessage());
        }
    }
    /**
     * Builds a fresh JSON entry for driverId on each update and overwrites the previous one, so
     * only the latest position per driver is kept, along with the time this device received it.
     */
    private void saveLocationToLocalCache(
            String driverId,
            String name,
            double lat,
            double lng,
            String clientId
    ) {

        try {

            SharedPreferences prefs =
                    getSharedPreferences(
                            LOCAL_CACHE_PREFS,
                            MODE_PRIVATE
                    );

            JSONObject object =
                    new JSONObject();

            object.put("driverId", driverId);

            object.put("name", name);

            object.put("lat", lat);

            object.put("lng", lng);

            object.put("clientId", clientId);

            object.put(
                    "timestamp",
                    System.currentTimeMillis()
            );

            /* ✅ KEEP OLD ADDRESS */

            String oldData =
                    prefs.getString(driverId, null);

            // No address is looked up here: an existing entry's "address" is carried over, or
            // "Unknown" if it had none, while a driver's first entry gets "Loading...".
            if (oldData != null) {

                JSONObject oldJson =
                        new JSONObject(oldData);

                object.put(
                        "address",
                        oldJson.optString(
                                "address",
                                "Unknown"
                        )
                );

            } else {

                object.put(
                        "address",
                        "Loading..."
                );
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit()
                    .putString(
                            driverId,
                            object.toString()
                    )
                    .apply();

            Log.d(
                    TAG,
                    "💾 Saved Offline Cache for: " + name
            );

        } catch (Exception e) {

            Log.e(
                    TAG,
                    "Cache Error: " + e.getMessage()
            );
        }
    }

    /* ================= NOTIFICATION ================= */

    private void showNotification(
            String name,
            String event) {

        // Four event types, matched ignoring case, get a label; any other type, such as the
        // "Unknown" default, is shown as received.
        String msg = event;

        if (event.equalsIgnoreCase("location_off"))
            msg = "📍 GPS OFF";

        else if (event.equalsIgnoreCase("internet_off"))
            msg = "🌐 Internet OFF";

        else if (event.equalsIgnoreCase("online"))
            msg = "🟢 Driver Online";

        else if (event.equalsIgnoreCase("offline"))
            msg = "🔴 Driver Offline";

        Intent intent =
                new Intent(this, MainActivity.class);

        // The request code is the current time cut to an int, so each alert gets its own
        // PendingIntent instead of FLAG_UPDATE_CURRENT rewriting a shared one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        (int) System.currentTimeMillis(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE
                );

        Notification notification =
                new NotificationCompat.Builder(this, ALERT_CHANNEL)
                        .setSmallIcon(R.drawable.ic_launcher_foreground)
                        .setContentTitle(name)
                        .setContentText(msg)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .build();

        NotificationManager nm =
                (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE
                );

        // Without a NotificationManager the alert is dropped silently.
        if (nm != null) {

            // Using the current time as the id posts each alert on its own instead of replacing
            // the previous one; two alerts in the same millisecond would share an id.
            nm.notify(
                    (int) System.currentTimeMillis(),
                    notification
            );
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        try {

            if (socket != null) {

                // Only this service's two data listeners are removed here; the other screens' stay.
                // The connect and disconnect loggers stay on the shared socket.
                socket.off("driver_status_event", statusListener);
                socket.off("driver_location_update", locationListener);

                socket.disconnect();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /* ================= STORE ================= */

    private void saveDriverEvent(JSONObject obj) {

        // Reads EVENT_LIST, defaulting to an empty array, appends one item and writes the whole
        // array back, so the list keeps every matching status event in arrival order.
        try {

            SharedPreferences pref =
                    getSharedPreferences(
                            PREF_NAME,
                            MODE_PRIVATE
                    );

            String old =
                    pref.getString(
                            "EVENT_LIST",
                            "[]"
                    );

            // If the stored string is not a valid JSON array, the exception is caught and the
            // event is not appended.
            JSONArray array =
                    new JSONArray(old);

            JSONObject item =
                    new JSONObject();

            // optString without a fallback stores "" for a missing field, so driverId and
            // event_type here can be empty, whereas the notification path uses "Unknown" for a
            // missing event type.
            item.put(
                    "driverId",
                    obj.optString("driver_id")
            );

            item.put(
                    "driverName",
                    obj.optString(
                            "driverName",
                            "Driver"
                    )
            );

            item.put(
                    "clientId",
                    obj.optString(
                            "clientId",
                            "Client"
                    )
            );

            item.put(
                    "event_type",
                    obj.optString("event_type")
            );

            item.put(
                    "time",
                    System.currentTimeMillis()
            );

            array.put(item);

            pref.edit()
                    .putString(
                            "EVENT_LIST",
                            array.toString()
                    )
                    .apply();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Overwrites LAST_EVENT with the full payload as received, unlike EVENT_LIST, which keeps only
     * selected fields.
     */
    private void saveEventData(JSONObject jsonObject) {

        getSharedPreferences(
                PREF_NAME,
                MODE_PRIVATE
        ).edit()
                .putString(
                        "LAST_EVENT",
                        jsonObject.toString()
                )
                .apply();
    }

    /**
     * Keys a timestamp by driver and event type, for example "d7_offline", and an absent key reads
     * as 0, so the first alert always shows. If that alert was shown at T and the same event
     * arrives at T + 30 min, then 1,800,000 < 3,600,000 and the method returns false without
     * updating the timestamp. At T + 61 min it returns true and stores the new time, so the hour
     * counts from the last alert shown.
     */
    private boolean shouldShowNotification(
            String driverId,
            String eventType) {

        // A null id becomes "", so the key is "_" followed by the event type.
        if (driverId == null)
            driverId = "";

        String key = driverId + "_" + eventType;

        long now =
                System.currentTimeMillis();

        SharedPreferences pref =
                getSharedPreferences(
                        PREF_NAME,
                        MODE_PRIVATE
                );

        long last =
                pref.getLong(key, 0);

        if (now - last < EVENT_COOLDOWN)
            return false;

        pref.edit()
                .putLong(key, now)
                .apply();

        return true;
    }
}
