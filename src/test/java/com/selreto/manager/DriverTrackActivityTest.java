/*
 * Checks the single-driver tracking screen. Its marker starts at the lat and lng given in the
 * intent and then follows only that driver's live updates, with the camera following too. Its
 * buttons open the chat as the signed-in manager and the driver's attendance, even before any
 * position is known.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverTrackActivityTest {

    @Test
    public void markerFollowsOnlyThisDriverAndButtonsOpenChatAndAttendance() throws Exception {
        TestSupport.signInAsOwner();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverTrackActivity.class)
                .putExtra("driverId", DriverClient.OLA).putExtra("driverName", "Ola Nordmann")
                .putExtra("lat", 59.91).putExtra("lng", 10.75);
        DriverTrackActivity track = Robolectric.buildActivity(DriverTrackActivity.class, intent).setup().get();
        MapView map = track.findViewById(R.id.mapView);
        // Both the manager list and its first manager's annotations must be non-empty before the
        // marker can be read, since the marker is added after the map is ready.
        TestSupport.idleUntil(() -> !map.getAnnotationPlugin().getPointAnnotationManagers().isEmpty()
                && !map.getAnnotationPlugin().getPointAnnotationManagers().get(0).getAnnotations().isEmpty());
        PointAnnotation marker = map.getAnnotationPlugin().getPointAnnotationManagers().get(0).getAnnotations().get(0);
        assertEquals(59.91, marker.getPoint().latitude(), 1e-9);

        try (DriverClient ola = DriverClient.connected(DriverClient.OLA, "1001");
             DriverClient kari = DriverClient.connected(DriverClient.KARI, "1002")) {
            kari.moveTo(63.43, 10.39);
            // The pause lets the other driver's update arrive first; if the screen did not filter
            // by driver, the marker would have moved to 63.43.
            Thread.sleep(300);
            ola.moveTo(59.95, 10.80);
            // The same marker object is polled, so its point is updated in place rather than
            // replaced by a new annotation.
            TestSupport.idleUntil(() -> marker.getPoint().latitude() == 59.95);
            // The camera is recentred on the new position, not left at the start point.
            assertEquals(59.95, map.getMapboxMap().getCameraState().getCenter().latitude(), 1e-9);
        }

        track.findViewById(R.id.btnChat).performClick();
        Intent chat = TestSupport.nextStarted(track);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(DriverClient.OLA, chat.getStringExtra("driverId"));
        assertEquals(DriverClient.OWNER_ID, chat.getStringExtra("senderId"));
        track.findViewById(R.id.btnMyLocation).performClick();
        assertEquals(AttendanceActivity.class.getName(), TestSupport.nextStarted(track).getComponent().getClassName());
    }

    @Test
    public void chatBeforeAnyLocationIsWrittenAsTheSignedInManager() {
        TestSupport.signInAsOwner();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverTrackActivity.class)
                .putExtra("driverId", DriverClient.LARS).putExtra("driverName", "Lars Dahl");
        DriverTrackActivity track = Robolectric.buildActivity(DriverTrackActivity.class, intent).setup().get();
        track.findViewById(R.id.btnChat).performClick();
        assertEquals(DriverClient.OWNER_ID, TestSupport.nextStarted(track).getStringExtra("senderId"));
    }
}
