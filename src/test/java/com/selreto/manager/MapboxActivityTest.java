/*
 * Covers the live-tracking map. A pass-code user's phone has a known GPS fix, and a driver
 * connection reports positions. The screen turns these into a distance, an ETA and two markers.
 * Tapping the place name must hand the home coordinates to an external map app. Logout must clear
 * the stored pass code and return to the pass-code screen. The second test denies fine location
 * permission and expects a toast and the screen to close.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.selreto.manager.databinding.ActivityMapboxBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapboxActivityTest {

    @Test
    public void passcodeDriverShowsDistanceEtaMapAppAndLogout() throws Exception {
        TestSupport.signInAsOwner();
        // The same pass code is later given to DriverClient.connected, so the screen and the
        // simulated driver share it.
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        ((EditText) passCode.findViewById(R.id.tv_password)).setText("1003");
        passCode.findViewById(R.id.btn_login).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(60.39);
        here.setLongitude(5.32);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device fix at 60.39, 5.32 is the home point; the geo URI checked later is built from
        // these same numbers.
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MapboxActivity screen = Robolectric.buildActivity(MapboxActivity.class).setup().get();
        // A binding is made over the activity's root content view so the test can reach its views
        // by field name.
        ActivityMapboxBinding views = ActivityMapboxBinding.bind(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // try-with-resources closes the driver connection even when the wait below fails.
        try (DriverClient driver = DriverClient.connected(DriverClient.LARS, "1003")) {
            // The phone keeps sending its position until the map has it.
            TestSupport.idleUntil(() -> {
                try {
                    driver.moveTo(60.48, 5.32);
                } catch (Exception e) {
                    // Checked exceptions cannot leave the lambda, so a send failure is rethrown as
                    // an AssertionError that fails the test.
                    throw new AssertionError(e);
                }
                return views.tvDistance.getText().toString().endsWith("km away");
            });
        }
        // From 60.39 to 60.48 at the same longitude is 0.09 degrees of latitude, about 0.09 ×
        // 111.2 km = 10.008 km, shown with two decimals as 10.01.
        assertEquals("10.01 km away", views.tvDistance.getText().toString());
        assertEquals("20 mins", views.tvTime.getText().toString());
        PointAnnotationManager markers = views.mapView.getAnnotationPlugin().getPointAnnotationManagers().get(0);
        // The first marker is the home point with the "home-icon" image, and the second is the
        // driver's latest position.
        assertEquals("home-icon", markers.getAnnotations().get(0).getIconImage());
        assertEquals(60.48, markers.getAnnotations().get(1).getPoint().latitude(), 1e-9);

        views.tvPlaceName.performClick();
        Intent mapApp = TestSupport.nextStarted(screen);
        // The geo URI uses the home coordinates for both the map centre and the query.
        assertEquals("geo:60.39,5.32?q=60.39,5.32", mapApp.getDataString());
        // A package is set on the intent, so it targets that map app rather than any handler of
        // geo URIs.
        assertEquals("com.google.android.apps.maps", mapApp.getPackage());

        views.logout.performClick();
        assertEquals(PassCodeActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        // contains is used rather than reading a value, so the key must be gone, not merely
        // emptied.
        assertFalse(TestSupport.prefs().contains("passcode"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedLocationPermissionClosesTheScreen() {
        TestSupport.signInAsOwner();
        // The permission is denied on the application's shadow before setup, so the activity has
        // to request it while starting.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapboxActivity screen = Robolectric.buildActivity(MapboxActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Robolectric does not answer a permission request by itself. The test replays the
        // recorded request with a denial, reusing its request code and permission list so the
        // activity recognises it.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission required", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
