/*
 * Checks the call list screen against the local server. It covers loading all dates, filtering by
 * type chip and by search text, and opening a row's map. It also checks that type and search
 * survive a reopen, that an error reply becomes a toast, and that a failure after the fragment is
 * removed leaves nothing behind. The time zone is a JVM-wide default, so each test that changes it
 * relies on the @After restore.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.ui.Attendance.CallListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CallListFragmentTest {
    /**
     * JUnit makes a new instance for each test, so this holds the default zone as it was before
     * that test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void allDatesListsTheServersCallsAndARowOpensTheMap() {
        // Oslo is UTC+1 in December, so a call at 09:15 UTC reads 10:15 here.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"));
        TestSupport.signInAsOwner();
        ActivityController<MainActivity> first = TestSupport.host(new CallListFragment());
        MainActivity main = first.get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        main.findViewById(R.id.callAll).performClick();
        // Five calls is the whole seeded set when all dates are chosen; row order and content are
        // read only after all five are bound.
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() == 5);

        List<String> rows = ReportScreens.rows(list);
        // newest first, each with its driver's name from the server
        assertTrue(rows.get(0), rows.get(0).startsWith("Kari Berg | 4791100202 | "));
        // sent as 09:15 UTC, shown in Oslo's winter time
        assertTrue(rows.get(0), rows.get(0).contains("10 Dec 2026, 10:15 AM"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Lars Dahl | 4791100203 | ❌ Missed Call"));

        // Chip filtering is asserted without waiting, so it works on the list already loaded:
        // Outgoing leaves 1 of the 5 calls and Missed leaves 2.
        main.findViewById(R.id.chipOutgoing).performClick();
        assertEquals(1, ReportScreens.rows(list).size());
        assertTrue(ReportScreens.rows(list).get(0).startsWith("Kari Berg | 4791100202 | "));
        main.findViewById(R.id.chipMissed).performClick();
        assertEquals(2, ReportScreens.rows(list).size());
        ((EditText) main.findViewById(R.id.etSearch)).setText("lars");
        rows = ReportScreens.rows(list);
        assertEquals(1, rows.size());

        list.getChildAt(0).performClick();
        Intent map = TestSupport.nextStarted(main);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the call's coordinates as double extras; the 1e-9 tolerance only
        // absorbs floating-point noise.
        assertEquals(59.9, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(10.8, map.getDoubleExtra("lng", 0), 1e-9);

        // Reopened, the screen shows the type and search that it applies again.
        first.pause();
        MainActivity again = TestSupport.host(new CallListFragment()).get();
        first.stop();
        assertTrue(again.findViewById(R.id.chipMissed).isSelected());
        assertFalse(again.findViewById(R.id.chipAll).isSelected());
        assertEquals("lars", ((EditText) again.findViewById(R.id.etSearch)).getText().toString());
        // The reopened screen fetches again; waiting for its loading dialog to close keeps the
        // test from ending while a request is in flight.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void anErrorReplyIsSaidAndALeftScreenOutlivesAFailure() {
        TestSupport.signInAsOwner();
        CallListFragment fragment = new CallListFragment();
        MainActivity main = TestSupport.host(fragment).get();
        // An invalid token makes the server refuse the week request, which the screen reports as
        // the toast "Error".
        TestSupport.prefs().edit().putString("TOKEN", "expired").commit();
        main.findViewById(R.id.chipWeek).performClick();
        TestSupport.idleUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));

        // The next request cannot connect, and the screen is left before it fails.
        String api = System.getProperty("selreto.api.url");
        // The address is changed only around the click and restored in finally, so the request
        // made by that click already holds the unreachable address, while later tests keep the
        // real server.
        System.setProperty("selreto.api.url", "http://127.0.0.1:1/");
        try {
            main.findViewById(R.id.chipMonth).performClick();
        } finally {
            System.setProperty("selreto.api.url", api);
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        // The fragment is removed while the failing request is pending; the test passes if the
        // dialog closes and the late failure throws nothing.
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestSupport.idleUntil(() -> !progress.isShowing());
    }
}
