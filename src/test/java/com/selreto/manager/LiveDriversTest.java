/*
 * Tests the live drivers map, PendingOrdersFragment hosted in MainActivity, against the local
 * socket server, with DriverClient playing connected drivers. openLiveDrivers waits until the
 * fragment's point annotation manager exists and the shared SocketManager socket is connected.
 * Each test then moves drivers and polls with idleUntil until the driver count label or the
 * markers change. closeLiveDrivers tears the screen down after each test. Two tests also run
 * ManagerSocketService, which fills the driver_offline_location_cache preferences that the map
 * reads for drivers who are offline.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.selreto.manager.HelperClasses.ManagerSocketService;
import com.selreto.manager.HelperClasses.SocketManager;
import com.selreto.manager.ui.pendingorders.PendingOrdersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDriversTest {

    /**
     * Null when a test never opened the map, which is why closeLiveDrivers checks it.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private PendingOrdersFragment live;

    private void openLiveDrivers() {
        live = new PendingOrdersFragment();
        mainScreen = TestSupport.host(live);
        main = mainScreen.get();
        // Waits for both, since markers can only be drawn once the manager exists and driver
        // updates only arrive on a connected socket.
        TestSupport.idleUntil(() -> live.getPointManager() != null && SocketManager.getInstance().getSocket().connected());
    }

    /** The live map stops as on leaving it, so its listeners leave the shared socket. */
    @After
    public void closeLiveDrivers() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    private List<PointAnnotation> markers() {
        return live.getPointManager().getAnnotations();
    }

    private String count() {
        return ((TextView) main.findViewById(R.id.tv_total_drivers)).getText().toString();
    }

    @Test
    public void markerFollowsDriverFiltersTogglesAndGoesOffline() throws Exception {
        TestSupport.signInAsOwner();
        openLiveDrivers();
        // try-with-resources closes the driver's connection at the end of the block, and that is
        // what takes it offline before the check after the block.
        try (DriverClient driver = DriverClient.connected(DriverClient.LARS, "1003")) {
            driver.moveTo(60.39, 5.32);
            TestSupport.idleUntil(() -> "1".equals(count()));
            assertTrue(markers().get(0).getTextField().startsWith("Lars Dahl\n"));
            driver.moveTo(60.40, 5.33);
            // Polls until the first marker reports the new latitude.
            TestSupport.idleUntil(() -> markers().get(0).getPoint().latitude() == 60.40);

            EditText filter = main.findViewById(R.id.tv_place_name);
            // The filter applies on each text change without idling: "kari" hides Lars, giving
            // "0", and "lars" matches "Lars Dahl" again.
            filter.setText("kari");
            assertEquals("0", count());
            filter.setText("lars");
            assertEquals(1, markers().size());

            main.findViewById(R.id.btnSatellite).performClick();
            MapView map = main.findViewById(R.id.mapView);
            // A style change reloads the map, so this waits until the new style is loaded and the
            // markers are back.
            TestSupport.idleUntil(() -> map.getMapboxMap().getStyle() != null && !markers().isEmpty());
            assertTrue(map.getMapboxMap().getStyle().getStyleURI().contains("satellite"));

            // A long press on a marker opens DriverTrackActivity for that driver's id.
            live.getPointManager().getLongClickListeners().get(0).onAnnotationLongClick(markers().get(0));
            Intent track = TestSupport.nextStarted(main);
            assertEquals(DriverTrackActivity.class.getName(), track.getComponent().getClassName());
            assertEquals(DriverClient.LARS, track.getStringExtra("driverId"));
        }
        TestSupport.idleUntil(() -> "0".equals(count()));
        // The offline notification uses the driver id's hashCode as its id.
        Notification offline = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification(DriverClient.LARS.hashCode());
        assertEquals("Lars Dahl", offline.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("🔴 Offline", offline.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void trackScreenThenLiveMapFollowTheDriverAcrossTheScreenChange() throws Exception {
        TestSupport.signInAsOwner();
        // Created before the screen so that caching goes on while the main screen is stopped.
        ServiceController<ManagerSocketService> service = Robolectric.buildService(ManagerSocketService.class).create();
        openLiveDrivers();
        try (DriverClient driver = DriverClient.connected(DriverClient.LARS, "1003")) {
            driver.moveTo(60.39, 5.32);
            TestSupport.idleUntil(() -> "1".equals(count()));
            live.getPointManager().getLongClickListeners().get(0).onAnnotationLongClick(markers().get(0));
            // As on a device: the live map pauses, the track screen starts, then the live map stops.
            mainScreen.pause();
            ActivityController<DriverTrackActivity> trackScreen =
                    Robolectric.buildActivity(DriverTrackActivity.class, TestSupport.nextStarted(main)).setup();
            mainScreen.stop();
            MapView trackMap = trackScreen.get().findViewById(R.id.mapView);
            driver.moveTo(60.41, 5.34);
            // Polls the track map's first point manager until its first marker reaches the new
            // latitude.
            TestSupport.idleUntil(() -> !trackMap.getAnnotationPlugin().getPointAnnotationManagers().get(0).getAnnotations().isEmpty()
                    && trackMap.getAnnotationPlugin().getPointAnnotationManagers().get(0).getAnnotations().get(0).getPoint().latitude() == 60.41);
            // The service still caches locations while the main screen is stopped.
            TestSupport.idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("driver_offline_location_cache", Context.MODE_PRIVATE)
                    .getString(DriverClient.LARS, "").contains("60.41"));

            // Back: the track screen pauses, the live map starts again, then the track screen stops.
            trackScreen.pause();
            // Restart then resume the live map; the move at 60.42 must then reach its markers
            // again.
            mainScreen.restart().resume();
            trackScreen.stop().destroy();
            driver.moveTo(60.42, 5.35);
            TestSupport.idleUntil(() -> !markers().isEmpty() && markers().get(0).getPoint().latitude() == 60.42);
        }
        service.destroy();
    }

    @Test
    public void noDriverOnlineIsSaid() {
        TestSupport.signInAsOwner();
        openLiveDrivers();
        assertEquals("No driver online", ShadowToast.getTextOfLatestToast());
        assertEquals("0", count());
    }

    @Test
    public void lastCachedPlaceShowsWhileDriverIsOffline() throws Exception {
        TestSupport.signInAsOwner();
        ServiceController<ManagerSocketService> service = Robolectric.buildService(ManagerSocketService.class).create();
        // The driver connects only after the service's socket is up, so its location reaches the
        // cache.
        TestSupport.idleUntil(() -> SocketManager.getInstance().getSocket().connected());
        try (DriverClient driver = DriverClient.connected(DriverClient.KARI, "1002")) {
            driver.moveTo(63.43, 10.39);
            TestSupport.idleUntil(() -> RuntimeEnvironment.getApplication()
                    .getSharedPreferences("driver_offline_location_cache", Context.MODE_PRIVATE).contains(DriverClient.KARI));
        }
        // Opened after the driver has disconnected, so the one marker comes from the cache and its
        // label ends with "(Offline)".
        openLiveDrivers();
        assertEquals("1", count());
        assertTrue(markers().get(0).getTextField().startsWith("Kari Berg\n"));
        assertTrue(markers().get(0).getTextField().endsWith("(Offline)"));
        service.destroy();
    }
}
