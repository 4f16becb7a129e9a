/*
 * Checks how the manager's socket service handles driver status events. It stores each event in
 * shared preferences. It posts notifications on its own channel, without repeats of the same
 * status. The alerts screen then lists the stored events newest first and filters them by search
 * text. Driver clients supply the events; helpers wait on the stored list, collect a driver's
 * alerts and host the alerts screen.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.HelperClasses.ManagerSocketService;
import com.selreto.manager.HelperClasses.SocketManager;
import com.selreto.manager.ui.OrderHistory.DriverAlertFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DriverAlertsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The store holds a JSON array in a string; a missing key reads as "[]", so zero events count
     * as length 0, and a parse error fails the test.
     */
    private static void awaitStoredEvents(int count) {
        TestSupport.idleUntil(() -> {
            try {
                return new JSONArray(app().getSharedPreferences("driver_event_store", Context.MODE_PRIVATE)
                        .getString("EVENT_LIST", "[]")).length() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The service's alerts (the live map raises its own on another channel). */
    private static List<String> alertsFor(String driverName) {
        // The alert texts are sorted, so the comparison does not depend on the order the service
        // posted them.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "manager_socket_alert".equals(n.getChannelId())
                        && driverName.equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .map(n -> n.extras.getString(Notification.EXTRA_TEXT)).sorted().collect(Collectors.toList());
    }

    private static RecyclerView showAlerts() {
        return TestSupport.host(new DriverAlertFragment()).get().findViewById(R.id.recyclerViewAlerts);
    }

    @Test
    public void statusEventsAreStoredNotifiedHourlyAndListedNewestFirst() throws Exception {
        TestSupport.signInAsOwner();
        ServiceController<ManagerSocketService> service =
                Robolectric.buildService(ManagerSocketService.class).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> SocketManager.getInstance().getSocket().connected());
        try (DriverClient driver = DriverClient.connected(DriverClient.INGRID, "1004")) {
            // Two identical location_off events are sent, yet only one GPS OFF alert is expected
            // below, so a repeat of the same status within the hour is stored but not notified
            // again.
            driver.send("driver_status_event", "{event_type:'location_off'}");
            driver.send("driver_status_event", "{event_type:'location_off'}");
            driver.moveTo(58.97, 5.73);
            // The offline location cache getting the driver's id shows the move was handled before
            // the driver disconnects.
            TestSupport.idleUntil(() -> app().getSharedPreferences("driver_offline_location_cache",
                    Context.MODE_PRIVATE).contains(DriverClient.INGRID));
            // A second passes before the driver leaves (alerts of one millisecond share an id).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Four stored events: online on connect, two location_off, and offline on close.
        awaitStoredEvents(4);
        service.destroy();
        TestSupport.idleUntil(() -> alertsFor("Ingrid Lie").size() == 3);
        assertEquals(List.of("📍 GPS OFF", "🔴 Driver Offline", "🟢 Driver Online"), alertsFor("Ingrid Lie"));

        RecyclerView list = showAlerts();
        assertEquals(4, list.getAdapter().getItemCount());
        // The adapter count is ready at once, but child views exist only after layout, so the test
        // waits for more than one child before reading them.
        TestSupport.idleUntil(() -> list.getChildCount() > 1);
        // Newest first: the offline event from the disconnect heads the list, before the last
        // location_off.
        assertEquals("offline", ((TextView) list.getChildAt(0).findViewById(R.id.tvEvent)).getText().toString());
        assertEquals("location_off", ((TextView) list.getChildAt(1).findViewById(R.id.tvEvent)).getText().toString());
    }

    @Test
    public void searchWithoutMatchEmptiesTheListUntilCleared() throws Exception {
        TestSupport.signInAsOwner();
        // Created without a start command, the service still connects its socket, so connect and
        // close store the two events online and offline.
        ServiceController<ManagerSocketService> service = Robolectric.buildService(ManagerSocketService.class).create();
        TestSupport.idleUntil(() -> SocketManager.getInstance().getSocket().connected());
        DriverClient.connected(DriverClient.INGRID, "1004").close();
        awaitStoredEvents(2);
        service.destroy();
        RecyclerView list = showAlerts();
        EditText search = list.getRootView().findViewById(R.id.edtSearch);
        // Filtering is applied as the text changes: no stored event matches "kari", and clearing
        // the text brings both events back.
        search.setText("kari");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
