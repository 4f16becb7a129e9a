package com.selreto.manager.HelperClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

/**
 * The app's shared preferences (session, remember-me, caches) and the last known location.
 */
public class Const {
    public static final String PREFS_NAME = "selreto_manager";

    public interface LocationCallback {
        void onLocation(double lat, double lng);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Answers the newest last-known fix of the device's providers, or 0, 0 when there is none
     * or the location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Context context, LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
        }
        callback.onLocation(best == null ? 0.0 : best.getLatitude(), best == null ? 0.0 : best.getLongitude());
    }
}
