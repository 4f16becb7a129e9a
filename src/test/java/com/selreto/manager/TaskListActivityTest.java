/*
 * Follows a task from assignment to the owner's list. After signing in, TaskListActivity shows the
 * seeded tasks, and its button opens AssignTaskActivity, whose form is sent to the local server.
 * Resuming the list reloads it, with the new task first and its priority and due date in the row.
 * The second test presses assign on an empty form and expects a toast while the screen stays open.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.selreto.AssignTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    private static void type(AssignTaskActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void assignedTaskShowsInTheList() {
        TestSupport.signInAsOwner();
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class).setup();
        TaskListActivity tasks = controller.get();
        RecyclerView list = tasks.findViewById(R.id.rvTasks);
        // rows measures and lays out the list on every call, so each poll sees rows bound since
        // the last one.
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() >= 2);
        assertTrue(ReportScreens.rows(list).contains("Pick up school supplies | MEDIUM | Supplies"
                + " | Collect the boxes at the depot gate. | 📍 Depotveien 4, Oslo | Due: 2026-12-18 | Assigned"));

        tasks.findViewById(R.id.fabAssignTask).performClick();
        // The intent the button fired is reused to build the assign screen, carrying whatever
        // extras the list put in it.
        Intent open = TestSupport.nextStarted(tasks);
        assertEquals(AssignTaskActivity.class.getName(), open.getComponent().getClassName());
        AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class, open).setup().get();
        Spinner drivers = assign.findViewById(R.id.spinnerDriver);
        // The driver list comes from the server; at least five entries means the seeded drivers
        // have loaded.
        TestSupport.idleUntil(() -> drivers.getAdapter() != null && drivers.getAdapter().getCount() >= 5);
        // Matches by name rather than position and starts at 1, so the first entry is never
        // chosen.
        for (int i = 1; i < drivers.getAdapter().getCount(); i++) {
            if ("Lars Dahl".equals(drivers.getAdapter().getItem(i))) {
                drivers.setSelection(i);
            }
        }
        // Runs queued main-looper work, such as the spinner's selection callback, before the form
        // is filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(assign, R.id.etTaskTitle, "Deliver exam papers");
        type(assign, R.id.etSubject, "Exams");
        type(assign, R.id.etDescription, "Two sealed boxes to the school office.");
        type(assign, R.id.etAddress, "Skolegata 3, Oslo");
        type(assign, R.id.etLat, "59.92");
        type(assign, R.id.etLng, "10.75");
        // The month is given as 1-12; pickDate converts it for the picker, and the row later shows
        // 2026-12-21.
        ReportScreens.pickDate(assign.findViewById(R.id.etDueDate), 2026, 12, 21);
        assign.findViewById(R.id.rbHigh).performClick();
        assign.findViewById(R.id.btnAssignTask).performClick();
        // Finishing marks the server accepting the task; the toast checked next names the selected
        // driver.
        TestSupport.idleUntil(assign::isFinishing);
        assertEquals("Task assigned to Lars Dahl", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list screen makes it fetch the tasks again, which is how the
        // new task appears.
        controller.pause().resume();
        // The new task is expected at index 0, ahead of the seeded ones.
        TestSupport.idleUntil(() -> ReportScreens.rows(list).get(0).startsWith("Deliver exam papers"));
        assertEquals("Deliver exam papers | HIGH | Exams | Two sealed boxes to the school office. | 📍 Skolegata 3, Oslo"
                + " | Due: 2026-12-21 | Assigned", ReportScreens.rows(list).get(0));
    }

    @Test
    public void assigningWithoutDriverIsSaid() {
        TestSupport.signInAsOwner();
        // Built without the list's intent and clicked at once, before any driver has loaded.
        AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class).setup().get();
        assign.findViewById(R.id.btnAssignTask).performClick();
        assertEquals("Please select a driver", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the form open for another try.
        assertTrue(!assign.isFinishing());
    }
}
