/*
 * Drives the attendance screen under Robolectric, signed in as the owner before each test. One
 * test picks December 2026 ranges through the date pickers, fetches, and checks the rows and the
 * calendar dialog's alignment of days under weekday headers. The other starts without a driver and
 * checks the toasts and the no-data view.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A driver's attendance over a chosen range, from the server's duty sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AttendanceActivityTest {

    @Before
    public void signIn() {
        TestSupport.signInAsOwner();
    }

    @Test
    public void rangeShowsPresentAndAbsentDaysAndCalendar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("driverId", "665f1d009b1e4a0012a20003");
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        // Dates go through the pickers like a user's taps; the end field then shows the chosen day
        // as 2026-12-12.
        pick(screen, R.id.tvStartDate, 1);
        pick(screen, R.id.tvEndDate, 12);
        assertEquals("2026-12-12", ((TextView) screen.findViewById(R.id.tvEndDate)).getText().toString());

        screen.findViewById(R.id.btnFetch).performClick();
        RecyclerView list = screen.findViewById(R.id.rvAttendance);
        // Twelve items match the twelve days from 1 to 12 December inclusive. Waiting on the child
        // count as well means every row is laid out, which the tall h2400dp qualifier leaves room
        // for.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() == 12);
        // Lars Dahl has duty sessions on 1, 2, 4, 7, 8, 10 and 11 December, 8 h 10 min each.
        View first = DriversTest.row(list, "2026-12-01");
        assertEquals("Present", ((TextView) first.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("⏱ 8h 10m", ((TextView) first.findViewById(R.id.tvWorkingHours)).getText().toString());
        View third = DriversTest.row(list, "2026-12-03");
        // 3 December has no session, so it shows Absent and a dash placeholder for check-in.
        assertEquals("Absent", ((TextView) third.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("In: --", ((TextView) third.findViewById(R.id.tvCheckIn)).getText().toString());

        screen.findViewById(R.id.btnAttendanceCalendar).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        // Index 1 is the day grid; index 0 is the weekday header grid, as assertUnder also
        // assumes.
        GridLayout days = TestSupport.views(calendar.getWindow().getDecorView(), GridLayout.class).get(1);
        // Tuesday 1 to Saturday 12 December, with a blank before and after: two full weeks.
        assertEquals(14, days.getChildCount());
        // Child 0 is the leading blank, so child 12 holds day 12.
        assertEquals("12", ((TextView) days.getChildAt(12)).getText().toString());
        // Day labels are zero-padded, so 1 December is found by the text "01".
        assertUnder(calendar, "01", "Tue");

        // A range shorter than a week keeps the columns of the week too.
        calendar.dismiss();
        // 2 and 3 December fall on Wednesday and Thursday; the day-3 cell must still sit under the
        // Thu column.
        pick(screen, R.id.tvStartDate, 2);
        pick(screen, R.id.tvEndDate, 3);
        screen.findViewById(R.id.btnFetch).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.btnAttendanceCalendar).performClick();
        assertUnder(ShadowDialog.getLatestDialog(), "03", "Thu");
    }

    @Test
    public void noDriverChosenShowsNoData() {
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        screen.findViewById(R.id.btnAttendanceCalendar).performClick();
        assertEquals("Pehle attendance fetch karein!", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btnFetch).performClick();
        // Without a driverId extra the fetch ends with the not-found toast, after which the
        // no-data view is visible.
        TestSupport.idleUntil(() -> "Data not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
    }

    /** Asserts that the calendar shows the day's cell centred under the weekday's header. */
    private static void assertUnder(Dialog calendar, String day, String weekday) {
        // Runs pending layout on the main looper so the cells have positions and widths before
        // they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        List<GridLayout> grids = TestSupport.views(calendar.getWindow().getDecorView(), GridLayout.class);
        View header = cell(grids.get(0), weekday);
        View cell = cell(grids.get(1), day);
        assertTrue(header.getWidth() > 0);
        // Centres are compared in pixels with a tolerance of 2, which absorbs the integer halving
        // of odd widths.
        assertEquals(header.getLeft() + header.getWidth() / 2, cell.getLeft() + cell.getWidth() / 2, 2);
    }

    private static View cell(GridLayout grid, String text) {
        // get() throws if no cell has the text, failing the test at that point.
        return TestSupport.views(grid, TextView.class).stream()
                .filter(t -> text.contentEquals(t.getText())).findFirst().get();
    }

    /** Chooses a December 2026 day in the date picker that the field opens. */
    private static void pick(AttendanceActivity screen, int field, int day) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // Month 11 is December, because DatePickerDialog counts months from 0.
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog closes so that the next pick finds its own dialog as the latest.
        TestSupport.idleUntil(() -> !picker.isShowing());
    }
}
