package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.ui.OrderHistory.OrderHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryFragmentTest {

    @Test
    public void listsTheSignedInClientsUsersOnly() {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new OrderHistoryFragment()).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() == 3);
        // the other client's user (Jakob Andersen) is not listed
        assertEquals(Arrays.asList(
                "Emma Johansen | ✉️ emma.johansen@fleet.test | 📞 4791100201",
                "Noah Kristiansen | ✉️ noah.kristiansen@fleet.test | 📞 4791100202",
                "Sofie Pedersen | ✉️ sofie.pedersen@fleet.test | 📞 4791100203"), ReportScreens.rows(list));
    }
}
