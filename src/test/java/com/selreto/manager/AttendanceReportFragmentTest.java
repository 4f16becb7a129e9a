/*
 * Checks the attendance report screen against the local server. The tests sign in as owner, host
 * the screen in the main activity, pick dates and click a report button. They check three
 * outcomes: the server's PDF is opened in a viewer, missing input is reported by toast, and a
 * reply that comes after the screen is gone starts nothing.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AttendanceReportFragmentTest {

    /**
     * The dates are picked with 1-based months: (2026, 12, 1) and (2026, 12, 12) come back in the
     * PDF title as 2026-12-01 to 2026-12-12.
     */
    @Test
    public void allDriversPdfIsMadeByServerAndOpened() throws Exception {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new AttendanceReportFragment()).get();
        ReportScreens.pickDate(main.findViewById(R.id.tv_start_date), 2026, 12, 1);
        ReportScreens.pickDate(main.findViewById(R.id.tv_end_date), 2026, 12, 12);
        main.findViewById(R.id.btn_all_drivers_pdf).performClick();

        Intent[] view = new Intent[1];
        // A lambda cannot assign a local variable, so the one-slot array carries the first started
        // intent out of the wait; nextStarted gives null until one exists.
        TestSupport.idleUntil(() -> (view[0] = TestSupport.nextStarted(main)) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());

        // The viewer intent's data is an address the test can fetch itself, so the PDF is checked
        // as the server sends it, with status 200 and type application/pdf.
        HttpURLConnection http = (HttpURLConnection) new URL(view[0].getDataString()).openConnection();
        assertEquals(200, http.getResponseCode());
        assertEquals("application/pdf", http.getContentType());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(bytes);
        }
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF decodes without
        // replacement characters and its header and text strings can be searched.
        String pdf = bytes.toString(StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(Attendance all drivers 2026-12-01 to 2026-12-12)"));
    }

    @Test
    public void missingEmployeeOrDatesOrReversedDatesAreSaid() {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new AttendanceReportFragment()).get();
        main.findViewById(R.id.btn_single_driver_pdf).performClick();
        assertEquals("Please select an employee", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_all_drivers_pdf).performClick();
        assertEquals("Please select Start Date", ShadowToast.getTextOfLatestToast());

        // Start is after end here, 12 December before 1 December, so both dates are set and only
        // the order is wrong.
        ReportScreens.pickDate(main.findViewById(R.id.tv_start_date), 2026, 12, 12);
        ReportScreens.pickDate(main.findViewById(R.id.tv_end_date), 2026, 12, 1);
        main.findViewById(R.id.btn_all_drivers_pdf).performClick();
        // The reversed-range message is waited for rather than read at once, so it may only come
        // back after a request is made; in either case no viewer may start.
        TestSupport.idleUntil(() -> "startDate must not be after endDate".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.nextStarted(main));
    }

    @Test
    public void pdfReplyAfterLeavingTheScreenOpensNothing() {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new AttendanceReportFragment()).get();
        ReportScreens.pickDate(main.findViewById(R.id.tv_start_date), 2026, 12, 1);
        ReportScreens.pickDate(main.findViewById(R.id.tv_end_date), 2026, 12, 12);
        main.findViewById(R.id.btn_all_drivers_pdf).performClick();
        // The progress dialog is taken right after the click, before the fragment is replaced, so
        // the wait below can tell when the pending reply has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, new Fragment()).commitNow();
        // The dialog closing shows the reply was handled by a screen that is already gone; the
        // null below shows it started no viewer.
        TestSupport.idleUntil(() -> !progress.isShowing());
        assertNull(TestSupport.nextStarted(main));
    }
}
