/*
 * Checks the driver location history screen. The history shows the day's route as list rows, a
 * point count and a map line, and it can switch to another date through its picker. The tests
 * cover live points stored today, a seeded date, a device language with non-Latin digits, and a
 * screen opened without a driver.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;

import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.DriverHistoryRequest;
import com.selreto.manager.model.DriverHistoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DriverLocationHistoryActivityTest {

    /**
     * A null id leaves the extra out entirely, which is how the missing-driver case is built.
     */
    private static DriverLocationHistoryActivity open(String driverId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverLocationHistoryActivity.class);
        if (driverId != null) {
            intent.putExtra("driverId", driverId);
        }
        return Robolectric.buildActivity(DriverLocationHistoryActivity.class, intent).setup().get();
    }

    private static int rows(DriverLocationHistoryActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerRoute)).getAdapter().getItemCount();
    }

    @Test
    public void todaysRouteListsLivePointsThenAnotherDate() throws Exception {
        TestSupport.signInAsOwner();
        try (DriverClient driver = DriverClient.connected(DriverClient.OLA, "1001")) {
            driver.moveTo(59.91, 10.75);
            driver.moveTo(59.92, 10.76);
            // Open the screen once the server has stored both points.
            String token = "Bearer " + TestSupport.prefs().getString("TOKEN", "");
            // Today is formatted in the default locale, as the screen is expected to ask for it,
            // so the server query matches the screen's own request.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            TestSupport.idleUntil(() -> {
                try {
                    DriverHistoryResponse stored = RetrofitService.RetrofitService()
                            .getDriverHistory(token, new DriverHistoryRequest(today, DriverClient.OLA)).execute().body();
                    // The exact == on 59.92 holds because the same literal was sent and parsed
                    // back.
                    return stored != null && stored.data != null && stored.data.route.stream().anyMatch(r -> r.lat == 59.92);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
        }
        DriverLocationHistoryActivity screen = open(DriverClient.OLA);
        // At least two rows, not exactly two, since points stored today by other tests may also be
        // listed.
        TestSupport.idleUntil(() -> rows(screen) >= 2);
        TextView points = screen.findViewById(R.id.txtPoints);
        assertEquals("Total Points : " + rows(screen), points.getText().toString());
        PolylineAnnotationManager lines = ((MapView) screen.findViewById(R.id.mapView))
                .getAnnotationPlugin().getPolylineAnnotationManagers().get(0);
        // The last point of the line is the newest, 59.92, so the route is drawn oldest to newest
        // in the order of the rows.
        assertEquals(59.92, lines.getAnnotations().get(0).getPoints().get(rows(screen) - 1).latitude(), 1e-9);

        ((ViewGroup) screen.findViewById(R.id.recyclerRoute).getParent()).getChildAt(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so (2026, 11, 10) is 2026-12-10, the date with 8
        // seeded points.
        picker.updateDate(2026, 11, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> rows(screen) == 8);
        assertTrue(((TextView) screen.findViewById(R.id.txtDriver)).getText().toString().contains("Ola"));
    }

    @Test
    public void dateGoesInLatinDigitsWhateverTheLanguage() {
        TestSupport.signInAsOwner();
        Locale language = Locale.getDefault();
        // Formatting under Egyptian Arabic would give Arabic-Indic digits; the screen must still
        // send a date the server accepts, which shows when the driver's name loads.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            TextView driver = open(DriverClient.OLA).findViewById(R.id.txtDriver);
            TestSupport.idleUntil(() -> driver.getText().toString().contains("Ola"));
        } finally {
            // Restored in finally because the default locale is JVM-wide and would otherwise
            // affect later tests.
            Locale.setDefault(language);
        }
    }

    @Test
    public void missingDriverSendsNothing() {
        TestSupport.signInAsOwner();
        DriverLocationHistoryActivity screen = open(null);
        // Without a driver the screen reports the fact and loads no route, checked at once with no
        // wait.
        assertEquals("Driver Id Missing", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen));
    }
}
