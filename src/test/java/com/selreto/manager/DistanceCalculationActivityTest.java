/*
 * Checks the distance report, which shows one card per driver with route, point count, kilometres
 * and a map of the day's route. The tests pick a one-day range and fetch. They find a driver's
 * card by its text prefix and read the kilometres back out of the card. They then check the map
 * annotations, including after the card is bound a second time.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DistanceCalculationActivityTest {

    private DistanceCalculationActivity open() {
        TestSupport.signInAsOwner();
        return Robolectric.buildActivity(DistanceCalculationActivity.class).setup().get();
    }

    @Test
    public void aCardPerDriverWithRouteAndKilometres() {
        DistanceCalculationActivity screen = open();
        ReportScreens.pickDate(screen.findViewById(R.id.tvStartDate), 2026, 12, 10);
        ReportScreens.pickDate(screen.findViewById(R.id.tvEndDate), 2026, 12, 10);
        screen.findViewById(R.id.btnFetch).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waiting for at least four cards covers every seeded driver, including one with no points
        // for the day.
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() >= 4);

        List<String> cards = ReportScreens.rows(list);
        assertTrue(cards.contains("Ingrid Lie | DUTY OFF | 📞 4790011004 | 🛣️ Route: R-04 | 📍 Points: 0 | 📏 Total: 0.00 KM"));
        int at = 0;
        // The loop assumes the card exists; if it were missing it would run past the end and
        // throw.
        while (!cards.get(at).startsWith("Ola Nordmann")) {
            at++;
        }
        String ola = cards.get(at);
        assertTrue(ola, ola.startsWith("Ola Nordmann | DUTY OFF | 📞 4790011001 | 🛣️ Route: R-01 | 📍 Points: 8 | "));
        // The capture takes digits and dots only, so from "Total: 1.95 KM" it yields "1.95"; the
        // 0.01 tolerance allows for the card's rounding to two decimals.
        Matcher km = Pattern.compile("Total: ([0-9.]+) KM").matcher(ola);
        assertTrue(km.find());
        // the server's haversine sum of the 8 seeded points of 2026-12-10 is 1.948 km
        assertEquals(1.948, Double.parseDouble(km.group(1)), 0.01);

        // Map annotations are added through posted work, so the main looper is run before the map
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = list.getChildAt(at).findViewById(R.id.mapView);
        // The first route line has 8 points, the same as the card's point count.
        assertEquals(8, map.getAnnotationPlugin().getPolylineAnnotationManagers().get(0).getAnnotations().get(0).getPoints().size());

        // Bound again, the map keeps one route and its two markers.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(at)), at);
        shadowOf(Looper.getMainLooper()).idle();
        // The sums run over every annotation manager, so a rebind that added a second manager
        // instead of reusing one would still be caught.
        assertEquals(1, map.getAnnotationPlugin().getPolylineAnnotationManagers().stream().mapToInt(m -> m.getAnnotations().size()).sum());
        assertEquals(2, map.getAnnotationPlugin().getPointAnnotationManagers().stream().mapToInt(m -> m.getAnnotations().size()).sum());
    }

    @Test
    public void noDatesIsSaidAndNothingIsAsked() {
        DistanceCalculationActivity screen = open();
        // With no dates the check happens before any request, so the toast and the empty list are
        // asserted without waiting.
        screen.findViewById(R.id.btnFetch).performClick();
        assertEquals("Please select Start Date", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ReportScreens.rows(screen.findViewById(R.id.recyclerView)).size());
    }
}
