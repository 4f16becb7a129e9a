package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.AllOrderHistoryAdapter;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.GetTodayOrder.Datum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {
    /** Ola Nordmann, a seeded driver of the owner, with seeded orders. */
    private static final String DRIVER = "665f1d009b1e4a0012a20001";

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
        return RetrofitService.RetrofitService().AllOrder(body).execute().body().getData().getData();
    }

    /** Shows the rows in a list on the main screen and answers the row of the order with that OTP. */
    private View row(RecyclerView.Adapter<?> adapter, List<Datum> orders, String otp) {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        ((ViewGroup) main.findViewById(R.id.nav_host_fragment_content_main)).addView(list);
        int position = 0;
        while (!orders.get(position).getOtp().equals(otp)) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String shown(String utc) {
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
}
