/*
 * Drives the drivers list, the attendance drivers list, add employee and leave applications
 * against the local server. Each test signs in as owner first. Drivers are made through the app's
 * Retrofit client, and the UI is then searched through its laid-out rows by exact text. The paging
 * helper switches to the manager account and tops its drivers up to eleven. The tall-screen
 * qualifier lets more rows be laid out, since row() only searches laid-out children.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.Gson;
import com.selreto.manager.Adapters.ApplicationsAdapter;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.ApplicationResponse;
import com.selreto.manager.model.DriverStatus.DriverRequest;
import com.selreto.manager.ui.Attendance.AttendanceFragment;
import com.selreto.manager.ui.Profile.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The drivers list, the attendance drivers, add employee and leave applications, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DriversTest {
    /** The drivers made for the page cases so far. */
    private static int pagers;

    /**
     * Runs before every test, so a test that signs in as another account does so on top of the
     * owner sign-in.
     */
    @Before
    public void signIn() {
        TestSupport.signInAsOwner();
    }

    // ------------------------------------------------------------ add employee

    @Test
    public void addedEmployeeIsListed() {
        // fill() leaves the start time empty, so it is set through the picker below.
        AddEmployeeActivity add = Robolectric.buildActivity(AddEmployeeActivity.class).setup().get();
        fill(add, "Nora Vik", "4790022001", "nora.vik@fleet.test");
        // The start time through its picker, as a user sets it (preset 09:00).
        add.findViewById(R.id.etShiftStartTime).performClick();
        TestSupport.idleUntil(() -> add.getSupportFragmentManager().findFragmentByTag("MATERIAL_TIME_PICKER") != null);
        MaterialTimePicker picker = (MaterialTimePicker) add.getSupportFragmentManager().findFragmentByTag("MATERIAL_TIME_PICKER");
        // Only OK is pressed, so the picker's preset value 09:00 is what ends up in the field.
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        TestSupport.idleUntil(() -> "09:00".equals(text(add, R.id.etShiftStartTime)));
        add.findViewById(R.id.btnSubmit).performClick();

        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for either a started screen or finishing lets a wrong navigation fail at the
        // assert instead of timing out.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(add) != null || add.isFinishing());
        assertTrue(add.isFinishing());

        RecyclerView list = TestSupport.host(new ProfileFragment()).get().findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> row(list, "Nora Vik") != null);
        // The shift line is built from the shift name, start time, end time and the overtime
        // switch that fill() turned on.
        assertNotNull(row(list, "🕒 Morning 09:00 - 15:00 · Overtime"));
        RecyclerView attendance = TestSupport.host(new AttendanceFragment()).get().findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> row(attendance, "Nora Vik") != null);
    }

    @Test
    public void emptyNameIsRequired() {
        AddEmployeeActivity add = Robolectric.buildActivity(AddEmployeeActivity.class).setup().get();
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Driver name is required", ((TextInputLayout) add.findViewById(R.id.tilName)).getError());
        // Either no dialog was ever made or the last one is closed; the empty name stops the
        // submit before any confirmation.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registeredMobileIsRefused() {
        AddEmployeeActivity add = Robolectric.buildActivity(AddEmployeeActivity.class).setup().get();
        // The mobile number belongs to a seeded driver, so the server refuses it and the screen
        // shows its message after "Failed: ".
        fill(add, "Ola Copy", "4790011001", "ola.copy@fleet.test");
        ((EditText) add.findViewById(R.id.etShiftStartTime)).setText("07:00");
        add.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed: Mobile number 4790011001 is already registered", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------ drivers

    @Test
    public void driverIsEditedAndDeleted() throws Exception {
        createDriver("Per Moe", "4790022002", "per.moe@fleet.test");
        RecyclerView list = TestSupport.host(new ProfileFragment()).get().findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> row(list, "Per Moe") != null);

        row(list, "Per Moe").findViewById(R.id.btnEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The dialog's fields are taken in view order: index 0 is the name and index 2 the shift
        // name.
        List<EditText> fields = TestSupport.views(edit.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("Per Moen");
        fields.get(2).setText("Evening");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> row(list, "Per Moen") != null);
        // Only the shift name changed, so the times made by createDriver, 22:00 and 06:00, are
        // kept.
        assertNotNull(row(list, "🕒 Evening 22:00 - 06:00"));

        row(list, "Per Moen").findViewById(R.id.btnDelete).performClick();
        TestSupport.idleUntil(() -> "Per Moen deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Requiring other rows as well means the list has reloaded, not merely been emptied while
        // the request ran.
        TestSupport.idleUntil(() -> row(list, "Per Moen") == null && list.getChildCount() > 0);
    }

    @Test
    public void editWithEmptyNameStaysOpenAndButtonsOpenTheirScreens() {
        MainActivity main = TestSupport.host(new ProfileFragment()).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.btnEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = TestSupport.views(edit.getWindow().getDecorView(), EditText.class).get(0);
        name.setText("");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Name required", name.getError().toString());
        // The error is set and the dialog stays open, so the positive button does not dismiss it
        // when the input is invalid.
        assertTrue(edit.isShowing());
        edit.dismiss();

        main.findViewById(R.id.btnLeaveStatus).performClick();
        assertEquals(DriverApplicationsActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.btnAddEmployee).performClick();
        assertEquals(AddEmployeeActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void deleteReplyAfterLeavingTheScreenIsDropped() throws Exception {
        createDriver("Tor Ask", "4790022005", "tor.ask@fleet.test");
        createDriver("Eva Ask", "4790022006", "eva.ask@fleet.test");
        // One driver per screen, because each deletion in leaveWhileDeleting does reach the
        // server.
        leaveWhileDeleting(new ProfileFragment(), "Tor Ask");
        leaveWhileDeleting(new AttendanceFragment(), "Eva Ask");
    }

    @Test
    public void driverPagesShowWhatLoaded() throws Exception {
        pagesShowWhatLoaded(new ProfileFragment());
    }

    // ------------------------------------------------------------ attendance drivers

    @Test
    public void attendanceRowOpensItsScreensAndEditsAndDeletes() throws Exception {
        createDriver("Siri Aas", "4790022003", "siri.aas@fleet.test");
        MainActivity main = TestSupport.host(new AttendanceFragment()).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> row(list, "Siri Aas") != null);

        View ola = row(list, "Ola Nordmann");
        ola.findViewById(R.id.btnAttendance).performClick();
        Intent next = TestSupport.nextStarted(main);
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the seeded driver's id, its name and the owner as chat sender, matching
        // the ids used in the driver client.
        assertEquals("665f1d009b1e4a0012a20001", next.getStringExtra("driverId"));
        ola.findViewById(R.id.btnOfflineLocation).performClick();
        next = TestSupport.nextStarted(main);
        assertEquals(DriverLocationHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ola Nordmann", next.getStringExtra("driverName"));
        ola.findViewById(R.id.btnChat).performClick();
        next = TestSupport.nextStarted(main);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("665f1c2a9b1e4a0012a10002", next.getStringExtra("senderId"));

        row(list, "Siri Aas").findViewById(R.id.btnEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        List<EditText> fields = TestSupport.views(edit.getWindow().getDecorView(), EditText.class);
        // Index 1 of this dialog is the mobile number; an empty mobile is refused in the dialog
        // itself.
        fields.get(1).setText("");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Mobile number required", fields.get(1).getError().toString());
        fields.get(1).setText("4790022004");
        fields.get(0).setText("Siri Aasen");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the new mobile and the new name must show, so the edit updated the whole row.
        TestSupport.idleUntil(() -> row(list, "📞 4790022004") != null && row(list, "Siri Aasen") != null);

        row(list, "Siri Aasen").findViewById(R.id.btnDelete).performClick();
        TestSupport.idleUntil(() -> "Siri Aasen deleted".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> row(list, "Siri Aasen") == null && list.getChildCount() > 0);
    }

    @Test
    public void attendancePagesShowWhatLoaded() throws Exception {
        pagesShowWhatLoaded(new AttendanceFragment());
    }

    // ------------------------------------------------------------ leave applications

    @Test
    public void pendingApplicationIsApprovedWithRemark() {
        RecyclerView list = applications();
        // The pending application's sheet shows its status and the accept and reject buttons at
        // once.
        row(list, "Sick leave").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Status: PENDING", ((TextView) sheet.findViewById(R.id.tvCurrentStatus)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etAdminRemark)).setText("Get well soon");
        sheet.findViewById(R.id.btnAccept).performClick();
        TestSupport.idleUntil(() -> "Application approved".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen shows what the server now holds.
        RecyclerView again = applications();
        View approved = row(again, "Sick leave");
        assertEquals("APPROVED", ((TextView) approved.findViewById(R.id.tv_status_badge)).getText().toString());
        assertEquals("Get well soon", ((TextView) approved.findViewById(R.id.tv_reply)).getText().toString());
    }

    @Test
    public void decidedApplicationChangesStatusWithEmptyRemark() {
        RecyclerView list = applications();
        row(list, "Dentist appointment").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For an application already decided, the action buttons stay hidden until Change Status
        // is pressed.
        assertEquals(View.GONE, sheet.findViewById(R.id.layoutActionButtons).getVisibility());
        sheet.findViewById(R.id.btnChangeStatus).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layoutActionButtons).getVisibility());
        ((EditText) sheet.findViewById(R.id.etAdminRemark)).setText("");
        sheet.findViewById(R.id.btnReject).performClick();
        TestSupport.idleUntil(() -> "Application rejected".equals(ShadowToast.getTextOfLatestToast()));

        View rejected = row(applications(), "Dentist appointment");
        assertEquals("REJECTED", ((TextView) rejected.findViewById(R.id.tv_status_badge)).getText().toString());
        // With an empty remark the reply area is hidden rather than shown empty.
        assertEquals(View.GONE, rejected.findViewById(R.id.layout_reply).getVisibility());
    }

    @Test
    public void applicationWithoutDriverShowsNoDriverOnARecycledRow() {
        Gson gson = new Gson();
        ApplicationsAdapter adapter = new ApplicationsAdapter(Arrays.asList(
                gson.fromJson("{\"driverId\":{\"driverName\":\"Ola Nordmann\",\"mobile\":\"4790011001\"},\"subject\":\"Sick leave\"}",
                        ApplicationResponse.ApplicationItem.class),
                gson.fromJson("{\"subject\":\"Family event\"}", ApplicationResponse.ApplicationItem.class)));
        // The applications RecyclerView is used only as the parent for inflating the row.
        ApplicationsAdapter.ViewHolder holder = adapter.onCreateViewHolder(applications(), 0);
        adapter.onBindViewHolder(holder, 0);
        // The same holder is bound first to the application with a driver and then to one without,
        // so the empty texts show the second bind clears the first's values.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_route_info)).getText().toString());
    }

    // ------------------------------------------------------------ helpers

    /** Deletes the driver's row and leaves the screen before the reply comes. */
    private static void leaveWhileDeleting(Fragment screen, String name) {
        // The screen is hosted and the wait for the row ensures the list has loaded before delete
        // is clicked.
        MainActivity main = TestSupport.host(screen).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.btnDelete).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, new Fragment()).commitNow();
        // The test passes if the progress dialog closes without the late reply touching the
        // removed screen.
        TestSupport.idleUntil(() -> !progress.isShowing());
    }

    /**
     * With eleven drivers: a Next that fails keeps page 1 and its number, and deleting page 2's
     * only driver shows page 1 again.
     */
    private static void pagesShowWhatLoaded(Fragment screen) throws Exception {
        // The seeded manager has none of the owner's drivers; theirs are topped up to eleven.
        TestSupport.signIn(TestSupport.MANAGER_EMAIL, TestSupport.MANAGER_PASSWORD);
        // The token now belongs to the manager, so both the count and the drivers created below
        // are the manager's.
        String bearer = "Bearer " + TestSupport.prefs().getString("TOKEN", "");
        // Page size 100 fetches every driver in one call so the count is complete.
        int have = RetrofitService.RetrofitService().getDrivers(bearer, 1, 100, "").execute().body().getData().getDrivers().size();
        for (; have < 11; have++) {
            pagers++;
            // The static counter keeps names and mobiles unique across calls: the first driver is
            // "Pager 1" with mobile 4790033011. Each call later deletes one driver, so the next
            // call finds 10 and makes one more.
            createDriver("Pager " + pagers, "47900330" + (10 + pagers), "pager" + pagers + "@fleet.test");
        }
        MainActivity main = TestSupport.host(screen).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        // Ten items show that page 1 holds ten of the eleven drivers.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        String api = System.getProperty("selreto.api.url");
        System.setProperty("selreto.api.url", "http://127.0.0.1:9/"); // the network drops
        try {
            button(main, "Next (Page 2)").performClick();
            // String.valueOf turns a missing toast into "null", so the check cannot throw before a
            // toast appears.
            TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("API Failed"));
        } finally {
            System.setProperty("selreto.api.url", api);
        }
        button(main, "Next (Page 2)").performClick();
        // After a retry with the real address, page 2 holds the eleventh driver alone, and the
        // Prev button shows.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(View.VISIBLE, button(main, "Prev (Page 1)").getVisibility());

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // With page 2's only driver deleted, the screen returns to page 1 and its ten drivers
        // instead of showing an empty page 2.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, button(main, "Prev (Page 1)").getVisibility());
        assertEquals(View.VISIBLE, button(main, "Next (Page 2)").getVisibility());
    }

    private static TextView button(MainActivity main, String label) {
        // Buttons are found by their exact label within the fragment container, so the page number
        // in the label is part of the check; null means no such button.
        return TestSupport.views(main.findViewById(R.id.nav_host_fragment_content_main), TextView.class).stream()
                .filter(t -> label.contentEquals(t.getText())).findFirst().orElse(null);
    }

    private static RecyclerView applications() {
        DriverApplicationsActivity screen = Robolectric.buildActivity(DriverApplicationsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waiting for a seeded application's row ensures the list has loaded before a test reads
        // it.
        TestSupport.idleUntil(() -> row(list, "Family event") != null);
        return list;
    }

    /** A driver made through the app's own client, for a test to change. */
    private static void createDriver(String name, String mobile, String email) throws Exception {
        // One driver per call; the request uses whatever token is stored, so the driver belongs to
        // the account signed in at the time.
        List<DriverRequest> one = Collections.singletonList(new DriverRequest(name, mobile, "Moloveien 2",
                email, "secret1", "Night", "22:00", "06:00", false));
        // Fails the test at once if the server does not report success.
        assertTrue(RetrofitService.RetrofitService()
                .createDriver("Bearer " + TestSupport.prefs().getString("TOKEN", ""), one).execute().body().isSuccess());
    }

    private static void fill(AddEmployeeActivity add, String name, String mobile, String email) {
        ((EditText) add.findViewById(R.id.etDriverName)).setText(name);
        ((EditText) add.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.etEmail)).setText(email);
        ((EditText) add.findViewById(R.id.etDefaultPassword)).setText("start123");
        ((EditText) add.findViewById(R.id.etAddress)).setText("Fjordveien 9, Oslo");
        ((EditText) add.findViewById(R.id.etShiftEnum)).setText("Morning");
        ((EditText) add.findViewById(R.id.etShiftEndTime)).setText("15:00");
        // The click turns the overtime switch on from its default.
        add.findViewById(R.id.switchOvertime).performClick();
    }

    private static String text(AddEmployeeActivity add, int id) {
        return ((EditText) add.findViewById(id)).getText().toString();
    }

    /** The laid-out row of the list that shows the given text, or null. */
    static View row(RecyclerView list, String shown) {
        // Only children that are laid out are searched, and the text must match exactly, so a
        // partial or off-screen match returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView t : TestSupport.views(list.getChildAt(i), TextView.class)) {
                if (shown.contentEquals(t.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }
}
