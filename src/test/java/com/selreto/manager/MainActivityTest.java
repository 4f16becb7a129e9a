/*
 * Opens the main screen as a signed-in owner and fires each navigation menu item in turn. Each
 * item must either swap the fragment in the main container or launch a separate activity. Building
 * the screen must also start the socket service. The logout item shows a confirmation dialog: "no"
 * leaves the stored token in place, while "yes" removes it and returns to login. Each test signs
 * in again through open(), and the helpers keep no state between calls.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.selreto.manager.HelperClasses.ManagerSocketService;
import com.selreto.manager.ui.Attendance.AttendanceFragment;
import com.selreto.manager.ui.OrderHistory.DriverAlertFragment;
import com.selreto.manager.ui.Profile.ProfileFragment;
import com.selreto.manager.ui.pendingorders.PendingOrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer opens each screen, the service runs, logout ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sign-in comes before the activity is built so the stored session is in place when it is
     * created; setup() runs it through create, start and resume.
     */
    private static MainActivity open() {
        TestSupport.signInAsOwner();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Object shown(MainActivity main) {
        // The fragment that currently fills the navigation host container, used to tell which
        // drawer destination is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    private static void choose(MainActivity main, int id) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction fires the menu item as if it were tapped, without opening the
        // drawer; flag 0 requests no extra behaviour.
        menu.performIdentifierAction(id, 0);
    }

    @Test
    public void drawerOpensEachScreenAndServiceRuns() {
        MainActivity main = open();
        assertTrue(shown(main) instanceof PendingOrdersFragment);
        // The service start is recorded on the application's shadow, not the activity's, so it is
        // read from there.
        assertEquals(ManagerSocketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        choose(main, R.id.nav_profile);
        assertTrue(shown(main) instanceof ProfileFragment);
        choose(main, R.id.nav_attendance);
        assertTrue(shown(main) instanceof AttendanceFragment);
        choose(main, R.id.nav_attendance_pdf);
        assertTrue(shown(main) instanceof AttendanceReportFragment);
        choose(main, R.id.nav_assign_task);
        // These two items launch activities instead of swapping fragments, so the check reads the
        // started intent.
        assertEquals(TaskListActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        choose(main, R.id.nav_distance_calculation);
        assertEquals(DistanceCalculationActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        // The toolbar image is a separate entry point into the driver-alert fragment, outside the
        // drawer.
        main.findViewById(R.id.toolbarImage).performClick();
        assertTrue(shown(main) instanceof DriverAlertFragment);
    }

    @Test
    public void logoutNoKeepsSessionYesEndsIt() {
        MainActivity main = open();
        choose(main, R.id.nav_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        // With the empty-string default, a token that is still stored makes isEmpty false.
        assertFalse(TestSupport.prefs().getString("TOKEN", "").isEmpty());

        choose(main, R.id.nav_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // A null default here means a null result shows the key was removed, not merely set to an
        // empty string.
        assertNull(TestSupport.prefs().getString("TOKEN", null));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }
}
