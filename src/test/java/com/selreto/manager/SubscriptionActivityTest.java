/*
 * Signs in as the manager through the login screen, opens SubscriptionActivity with the intent
 * login produced, and waits for the two plans served by the local server. One test picks a
 * discounted duration and follows its total into Razorpay's Checkout, whose options are read back
 * after a payment that fails. Another shows that a remembered manager who leaves without paying
 * lands on login at the next start. The last presses pay with no plan chosen.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.razorpay.Checkout;
import com.selreto.manager.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Plans from the server, the GST total, the payment order and a checkout that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    private static SubscriptionActivity open() {
        Intent intent = TestSupport.signIn(TestSupport.MANAGER_EMAIL, TestSupport.MANAGER_PASSWORD);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rvPlans);
        // Rows appear only after the plan list arrives over the network, so their count is polled.
        TestSupport.idleUntil(() -> plans.getChildCount() == 2);
        return activity;
    }

    private static String text(SubscriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offerPlanTotalsWithGstAndPaymentReportsFailure() throws Exception {
        SubscriptionActivity activity = open();
        RecyclerView plans = activity.findViewById(R.id.rvPlans);
        // The second seeded plan has an offer: its first duration costs 1599 instead of 1999.
        ChipGroup durations = plans.getChildAt(1).findViewById(R.id.layoutActions);
        ((Chip) durations.getChildAt(0)).performClick();
        // GST is 18% of the plan price, 1599 × 0.18 = 287.82, and the footer adds the two: 1599 +
        // 287.82 = 1886.82.
        assertEquals("₹1599.00", text(activity, R.id.tvPlanPrice));
        assertEquals("₹287.82", text(activity, R.id.tvGstPrice));
        assertEquals("₹1886.82", text(activity, R.id.tvFooterPrice));

        activity.findViewById(R.id.btnProceedPay).performClick();
        // The toast marks the checkout result coming back; String.valueOf keeps the check from
        // throwing while no toast exists yet.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment Failed"));
        // The amount is in paise: 1886.82 × 100 = 188682.
        assertEquals(188682, Checkout.getLastOptions().getInt("amount"));
        // A payment order is created before checkout opens, and its id is passed on in the
        // options.
        assertTrue(Checkout.getLastOptions().getString("order_id").startsWith("order_"));
        // A failed payment leaves the user on the plans screen.
        assertEquals(null, TestSupport.nextStarted(activity));
    }

    @Test
    public void rememberedUnpaidManagerWhoLeavesThePlansStartsAtLoginNextTime() {
        Intent intent = TestSupport.signIn(TestSupport.MANAGER_EMAIL, TestSupport.MANAGER_PASSWORD, true);
        ActivityController<SubscriptionActivity> plans = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup();
        // Takes the screen through its full teardown, as leaving it would.
        plans.pause().stop().destroy();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Even with Remember me ticked, the splash goes to login rather than MainActivity, so the
        // session of an unpaid manager is not kept.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void proceedWithoutPlanAsksForOne() {
        SubscriptionActivity activity = open();
        activity.findViewById(R.id.btnProceedPay).performClick();
        assertEquals("Please select a plan completely first!", ShadowToast.getTextOfLatestToast());
    }
}
