/*
 * Renders a seeded driver's orders, fetched from the server, through the history and pending-order
 * adapters inside the main screen, then reads the bound row views. It covers the fields each row
 * shows and blank times when a date cannot be parsed. It also covers the intents from the
 * direction and call buttons. The pickup button's server round trips include a success, a second
 * tap on an already advanced row, and an HTTP error. Each test fetches orders again with orders(),
 * and rows are found by OTP rather than a fixed position.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.AllOrderHistoryAdapter;
import com.selreto.manager.Adapters.AllPendingOrdersAdapter;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.GetTodayOrder.Datum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {
    /** Ola Nordmann, a seeded driver of the owner, with seeded orders. */
    private static final String DRIVER = "665f1d009b1e4a0012a20001";

    /**
     * Rebuilt before each test; row() attaches each list to its host container, and the adapters
     * receive it as their context.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        TestSupport.signInAsOwner();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The driver's orders from the server: "delievered" or the open ones. */
    private static List<Datum> orders(String orderStatus) throws IOException {
        Allmodelparameter body = new Allmodelparameter();
        body.setDriverId(DRIVER);
        body.setOrderStatus(orderStatus);
        // A synchronous Retrofit call made on the test thread. The order list is unwrapped through
        // two nested getData levels; a call without a body would throw here.
        return RetrofitService.RetrofitService().AllOrder(body).execute().body().getData().getData();
    }

    /** Shows the rows in a list on the main screen and answers the row of the order with that OTP. */
    private View row(RecyclerView.Adapter<?> adapter, List<Datum> orders, String otp) {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        ((ViewGroup) main.findViewById(R.id.nav_host_fragment_content_main)).addView(list);
        int position = 0;
        // Linear search by OTP; if no order has it, get() throws IndexOutOfBoundsException once
        // position passes the end.
        while (!orders.get(position).getOtp().equals(otp)) {
            position++;
        }
        list.scrollToPosition(position);
        // Idling the main looper runs the scroll and layout pass, so the holder at that position
        // is bound before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String shown(String utc) {
        // Formats a UTC instant in the JVM's default time zone with the row's pattern, so
        // expectations match on any machine. For example, "2026-12-09T17:30:00Z" in UTC gives
        // "09-12-26 17:30:00".
        return new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Date.from(Instant.parse(utc)));
    }

    @Test
    public void historyRowShowsADeliveredOrder() throws IOException {
        List<Datum> delivered = orders("delievered");
        View row = row(new AllOrderHistoryAdapter(delivered, main), delivered, "1960");
        assertEquals(shown("2026-12-09T17:30:00Z"), text(row, R.id.tv_showdate));
        assertEquals(shown("2026-12-09T18:05:00Z"), text(row, R.id.tv_showdelivertime));
        assertEquals("Sofie Lund", text(row, R.id.tv_customername));
        assertEquals("Sofienberggata 12", text(row, R.id.tv_customeraddress));
        assertEquals("Fjord Pizza Grunerlokka", text(row, R.id.tv_restaurantname));
        assertEquals("Oslo, Oslo, Norway, 0552", text(row, R.id.tv_restaurantaddress));
        assertEquals("3", text(row, R.id.tv_noofitems));
        assertEquals("50.0", text(row, R.id.tv_earningfromorder));
        assertEquals(main.getString(R.string.order_delivery_completed), text(row, R.id.btn_orderstatusshow));
    }

    @Test
    public void rowsWithoutReadableTimesShowNoTime() throws IOException {
        List<Datum> delivered = orders("delievered");
        delivered.forEach(o -> {
            // A null creation time and a free-text delivery time cannot be parsed, so both time
            // fields must come out blank while the other fields still bind.
            o.setCreatedAt(null);
            o.setAppOrderDeliveryTime("9 Dec 18:05");
        });
        View row = row(new AllOrderHistoryAdapter(delivered, main), delivered, "1960");
        assertEquals("", text(row, R.id.tv_showdate));
        assertEquals("", text(row, R.id.tv_showdelivertime));
        assertEquals("Sofie Lund", text(row, R.id.tv_customername));

        List<Datum> open = orders("pending");
        // A day-first string with no seconds or zone cannot be parsed by the pending adapter
        // either, so its date field must be blank.
        open.forEach(o -> o.setCreatedAt("10-12-26 09:15"));
        // The adapter's last two arguments are null and 0 in every test here.
        row = row(new AllPendingOrdersAdapter(open, main, null, 0), open, "4821");
        assertEquals("", text(row, R.id.tv_showdate));
        assertEquals("Nora Haugen", text(row, R.id.tv_customername));
    }

    /** Taps the row's pickup button and answers the server's message once it is shown. */
    private String pickup(View row) {
        // Reset first so the wait below cannot be met by a toast left from an earlier tap.
        ShadowToast.reset();
        row.findViewById(R.id.btn_pickup).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void confirmedRowPicksUpTheOrder() throws IOException {
        List<Datum> open = orders("pending");
        View row = row(new AllPendingOrdersAdapter(open, main, null, 0), open, "4821");
        assertEquals(main.getString(R.string.order_confirmed), text(row, R.id.tv_orderstatus));
        assertEquals("20 min", text(row, R.id.tv_orderpreparedin));
        assertEquals("Nora Haugen", text(row, R.id.tv_customername));
        assertEquals("3", text(row, R.id.tv_noofitems));
        assertEquals("333.0", text(row, R.id.tv_totalamount));
        assertEquals("paid", text(row, R.id.tv_Paymentstatus));

        // The direction button must start a route toward the restaurant, with the receiver's
        // latitude in the extras.
        row.findViewById(R.id.btn_getdirection).performClick();
        Intent direction = TestSupport.nextStarted(main);
        assertEquals("DriverToRestaurantRoute", direction.getStringExtra("ROUTE"));
        assertEquals(59.9226, direction.getDoubleExtra("RECEIVERS_LATITUDE", 0), 1e-9);
        row.findViewById(R.id.ll_call).performClick();
        assertEquals("tel:4791122334", TestSupport.nextStarted(main).getDataString());

        // Before the tap, the button's label names the next step for a confirmed order.
        assertEquals(main.getString(R.string.order_ready), text(row, R.id.btn_pickup));
        assertEquals("Order picked up", pickup(row));
        // A successful pickup returns the user to the main screen.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        // Re-reads from the server and expects exactly one order with this OTP now in the "picked"
        // state, so the change must have been stored, not just shown.
        assertEquals(1, orders("pending").stream().filter(o -> o.getOtp().equals("4821") && o.getDelieveryStatus().equals("picked")).count());
    }

    @Test
    public void secondTapOnAStaleRowIsRefused() throws IOException {
        List<Datum> open = orders("pending");
        View row = row(new AllPendingOrdersAdapter(open, main, null, 0), open, "7305");
        // An order already in process hides the prepared-in block and offers delivery as the next
        // step.
        assertEquals(main.getString(R.string.order_inprocess), text(row, R.id.tv_orderstatus));
        assertEquals(View.GONE, row.findViewById(R.id.ll_order_prepared).getVisibility());
        assertEquals(main.getString(R.string.order_delivery_progress), text(row, R.id.btn_pickup));
        assertEquals("Order delivered", pickup(row));
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        // The row still holds its old state, so the second tap reaches the server again and gets a
        // refusal, which must start no screen.
        assertEquals("Order is already delievered", pickup(row));
        assertNull(TestSupport.nextStarted(main));
    }

    @Test
    public void pickupAnsweredWithAnHttpErrorIsShown() throws IOException {
        List<Datum> open = orders("pending");
        View row = row(new AllPendingOrdersAdapter(open, main, null, 0), open, "4821");
        // The pickup request takes its base URL from this system property when it runs, so
        // appending a path sends it to a missing endpoint. finally restores the property for later
        // tests.
        String api = System.getProperty("selreto.api.url");
        System.setProperty("selreto.api.url", api + "gone/"); // no such path: HTTP 404
        try {
            // The error toast must carry the HTTP status code.
            assertEquals("Update Failed: 404", pickup(row));
        } finally {
            System.setProperty("selreto.api.url", api);
        }
        assertNull(TestSupport.nextStarted(main));
    }
}
