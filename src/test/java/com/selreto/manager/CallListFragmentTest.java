package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.ui.Attendance.CallListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallListFragmentTest {

    @Test
    public void allDatesListsTheServersCallsAndARowOpensTheMap() {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new CallListFragment()).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        main.findViewById(R.id.callAll).performClick();
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() == 5);

        List<String> rows = ReportScreens.rows(list);
        // newest first, each with its driver's name from the server
        assertTrue(rows.get(0), rows.get(0).startsWith("Kari Berg | 4791100202 | "));
        assertTrue(rows.get(2), rows.get(2).startsWith("Lars Dahl | 4791100203 | ❌ Missed Call"));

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
        assertEquals(59.9, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(10.8, map.getDoubleExtra("lng", 0), 1e-9);
    }
}
