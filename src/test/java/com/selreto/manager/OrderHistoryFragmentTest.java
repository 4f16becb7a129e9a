/*
 * Hosts the order-history fragment in the main screen and checks that it lists only the signed-in
 * client's users. Each row joins a name, an email and a phone. A second test stores an expired
 * token and leaves the screen before the reply comes. It then waits for the progress dialog to
 * close, so a refused reply arriving after the fragment is gone must still be handled without
 * error.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.ui.OrderHistory.OrderHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryFragmentTest {

    @Test
    public void listsTheSignedInClientsUsersOnly() {
        TestSupport.signInAsOwner();
        MainActivity main = TestSupport.host(new OrderHistoryFragment()).get();
        RecyclerView list = main.findViewById(R.id.rvStudents);
        // Rows arrive asynchronously, so the test waits for exactly three before comparing their
        // text.
        TestSupport.idleUntil(() -> ReportScreens.rows(list).size() == 3);
        // the other client's user (Jakob Andersen) is not listed
        assertEquals(Arrays.asList(
                "Emma Johansen | ✉️ emma.johansen@fleet.test | 📞 4791100201",
                "Noah Kristiansen | ✉️ noah.kristiansen@fleet.test | 📞 4791100202",
                "Sofie Pedersen | ✉️ sofie.pedersen@fleet.test | 📞 4791100203"), ReportScreens.rows(list));
    }

    @Test
    public void refusedReplyAfterLeavingTheScreenIsDropped() {
        TestSupport.signInAsOwner();
        // commit() writes synchronously, so the fragment built next already sees the expired
        // token.
        TestSupport.prefs().edit().putString("TOKEN", "expired").commit();
        MainActivity main = TestSupport.host(new OrderHistoryFragment()).get();
        Dialog progress = ShadowDialog.getLatestDialog();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, new Fragment()).commitNow();
        // The test passes once the progress dialog is dismissed, even though the fragment that
        // showed it is gone.
        TestSupport.idleUntil(() -> !progress.isShowing());
    }
}
