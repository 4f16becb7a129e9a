/*
 * Shows a driver's active orders and lets the driver move each one through its delivery steps.
 * Each row displays order, payment, customer and branch details and offers three actions. The main
 * button sends the next status to the server through DriverConfirm. The direction button opens
 * MainActivity with destination coordinates and a route name, and the call area opens the dialer
 * for the customer. Button text, status label and destination all depend on whether the order's
 * delivery status is confirmed or picked, and the driver id sent with each change comes from the
 * shared preferences loaded in the constructor.
 */
package com.selreto.manager.Adapters;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.MainActivity;
import com.selreto.manager.R;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.GetTodayOrder.Datum;
import com.selreto.manager.model.OrderConfirm.ResponseConfirmModel;
import com.selreto.manager.ui.pendingorders.PendingOrdersFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPendingOrdersAdapter extends RecyclerView.Adapter<AllPendingOrdersAdapter.ViewHolder> {

    FragmentActivity context;
    PendingOrdersFragment pendingOrdersFragment;
    List<Datum> data;
    double distanceInKilometers;
    SharedPreferences sharedPreferences;
    /**
     * Replaced with a new dialog on each status request and dismissed by that request's callback.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Request code passed with the CALL_PHONE permission request; the grant result is delivered to
     * the activity, not to this adapter.
     */
    private static final int REQUEST_CALL_PHONE_PERMISSION = 1;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.get_allpendingorderslist, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The list is held by reference, so later changes to it show on the next bind or count.
     */
    public AllPendingOrdersAdapter(List<Datum> data, FragmentActivity context, PendingOrdersFragment pendingOrdersFragment, double distanceInKilometers) {

        this.data = data;
        this.context = context;
        this.pendingOrdersFragment = pendingOrdersFragment;
        this.distanceInKilometers = distanceInKilometers;

        sharedPreferences = Const.getSharedPreferences(context);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Parsing runs in UTC and output in the device's default zone, so 10:30 UTC shows as 12:30
        // on a device two hours ahead; a null or unparseable time leaves the date field empty.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        Date createdAt = null;
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            createdAt = data.get(position).getCreatedAt() == null ? null : inputFormat.parse(data.get(position).getCreatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String outputDate = createdAt == null ? "" : outputFormat.format(createdAt);
        holder.tv_showdate.setText(outputDate);
        holder.tv_orderotp.setText("" + data.get(position).getOtp());
        holder.tv_noofitems.setText("" + data.get(position).getTotalQuantity());
        holder.tv_totalamount.setText("" + data.get(position).getTotalPrice());
        // The payment mode is a fixed text for every row, not read from the order.
        holder.tv_paymentmode.setText("Dintero");
        // Concatenating with an empty string turns a null status into the text "null" rather than
        // throwing, but getTransaction itself must return non-null.
        holder.tv_Paymentstatus.setText("" + data.get(position).getTransaction().getStatus());
        holder.tv_customername.setText(data.get(position).getAppUserId().getFirstName() + " " + data.get(position).getAppUserId().getLastName());
        holder.tv_customerphoneno.setText("" + data.get(position).getAppUserId().getPhoneNumber());
        holder.tv_customeraddress.setText("" + data.get(position).getAppUserId().getAddress().getStreet());
        holder.tv_restaurantname.setText("" + data.get(position).getBranchId().getName());
        holder.tv_restaurantphoneno.setText("" + data.get(position).getBranchId().getPhoneNo());
        holder.tv_restaurantaddress.setText(data.get(position).getBranchId().getAddress().getCity() + ", " + data.get(position).getBranchId().getAddress().getState() + ", " + data.get(position).getBranchId().getAddress().getCountry() + ", " + data.get(position).getBranchId().getAddress().getPin());
        // Labels use a case-sensitive contains check, so any status containing the word matches. A
        // status matching neither branch leaves the button, status label and prepared-time row as
        // laid out.
        if (data.get(position).getDelieveryStatus().contains("confirmed")) {

            holder.btn_pickup.setText(context.getString(R.string.order_ready));
            holder.tv_orderstatus.setText(context.getString(R.string.order_confirmed));
            holder.tv_orderpreparedin.setText("" + data.get(position).getResDeliveryTime());

        } else if (data.get(position).getDelieveryStatus().contains("picked")) {

            // Picked orders hide the preparation-time row, since that time is only filled in for
            // confirmed orders.
            holder.ll_order_prepared.setVisibility(View.GONE);
            holder.btn_pickup.setText(context.getString(R.string.order_delivery_progress));
            holder.tv_orderstatus.setText(context.getString(R.string.order_inprocess));

        }

        // The listener captures the position from this bind and acts on the order found at that
        // index when clicked.
        holder.btn_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the labels, the click compares the whole status ignoring case. Picked
                // sends delievered and confirmed sends picked, so one tap moves the order one
                // step; any other status sends nothing.
                if (data.get(position).getDelieveryStatus().equalsIgnoreCase("picked")) {

                    DriverConfirm(data.get(position).getId(), "delievered");


                } else if (data.get(position).getDelieveryStatus().equalsIgnoreCase("confirmed")) {

                    DriverConfirm(data.get(position).getId(), "picked");
                }
            }
        });


        holder.btn_getdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                double receiversLatitude = 0.0;
                double receiversLongitude = 0.0;
                String ROUTE = "";


                // Before pickup the destination is the branch, and after pickup it is the
                // customer. For any other status the coordinates stay 0.0, the route stays empty,
                // and MainActivity is still opened.
                if (data.get(position).getDelieveryStatus().contains("confirmed")) {

                    // Coordinates arrive as strings; parseDouble throws NumberFormatException on
                    // non-numeric text and NullPointerException on null.
                    receiversLatitude = Double.parseDouble(data.get(position).getBranchId().getAddress().getBranchLatitude());
                    receiversLongitude = Double.parseDouble(data.get(position).getBranchId().getAddress().getBranchLongitude());
                    ROUTE = "DriverToRestaurantRoute";

                } else if (data.get(position).getDelieveryStatus().contains("picked")) {


                    receiversLatitude = Double.parseDouble(data.get(position).getAppUserId().getAddress().getAppUserLatitude());
                    receiversLongitude = Double.parseDouble(data.get(position).getAppUserId().getAddress().getAppUserLongitude());
                    ROUTE = "DriverToUserRoute";

                }


                openMapboxMap(ROUTE, receiversLatitude, receiversLongitude);

            }
        });


        holder.ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is read at click time from the list entry at the bound position.
                String customerPhoneNumber = data.get(position).getAppUserId().getPhoneNumber();

                requestCallPermissionAndMakeCall(customerPhoneNumber);
            }
        });


    }

    private void openMapboxMap(String route, double receiversLatitude, double receiversLongitude) {

        Intent intent = new Intent(context, MainActivity.class);
        // The extra keys are plain strings; a reader of this intent has to use the same names and
        // read both coordinates as doubles.
        intent.putExtra("ROUTE", route);
        intent.putExtra("RECEIVERS_LATITUDE", receiversLatitude);
        intent.putExtra("RECEIVERS_LONGITUDE", receiversLongitude);
        context.startActivity(intent);

    }


    private void requestCallPermissionAndMakeCall(String phoneNumber) {
        // Without the CALL_PHONE grant only the permission request is made; the dialer opens on a
        // later tap once the permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE_PERMISSION);
        } else {
            makePhoneCall(phoneNumber);
        }
    }

    private void makePhoneCall(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(callIntent);
    }


    /**
     * Sends the order id, driver id and requested status to the server and reports the outcome;
     * the progress dialog stays up until the asynchronous callback runs.
     */
    private void DriverConfirm(String OrderId, String OrderStatus) {

        customProgressDialog = new CustomProgressDialog(context);
        customProgressDialog.show();

        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setOrderId(OrderId);
        // The driver id is read from preferences under the key id; when it is absent an empty
        // string is sent.
        allmodelparameter.setDriverId(sharedPreferences.getString("id", ""));
        allmodelparameter.setOrderStatus(OrderStatus);

        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // Android main thread, so they can show toasts and start activities.
        Call<ResponseConfirmModel> responseConfirmModelCall = RetrofitService.RetrofitService().OrderFound(allmodelparameter);
        responseConfirmModelCall.enqueue(new Callback<ResponseConfirmModel>() {
            @Override
            public void onResponse(Call<ResponseConfirmModel> call, Response<ResponseConfirmModel> response) {

                customProgressDialog.dismissDialog();
                // A non-success HTTP status has no body: only its code is shown.
                if (response.body() == null) {
                    Toast.makeText(context, "Update Failed: " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                // The server message is shown for every body, not only when the status is 200.
                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();

                // The body's own status field, not the HTTP code, decides success; a 200 there
                // opens MainActivity again.
                if (response.body().getStatus() == 200) {

                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);

                }

            }

            @Override
            public void onFailure(Call<ResponseConfirmModel> call, Throwable t) {

                // A failed request closes the dialog and shows the error.
                customProgressDialog.dismissDialog();
                Toast.makeText(context, "Update Failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The row count is the current size of the shared list.
     */
    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Each position gets its own view type, so a holder and the listeners set on it are only
     * reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView

                tv_orderotp,

                tv_orderstatus,

                tv_showdate,

                tv_customername, tv_customerphoneno, tv_customeraddress, tv_restaurantname, tv_restaurantphoneno, tv_restaurantaddress, tv_noofitems, tv_totalamount, tv_paymentmode, tv_Paymentstatus, tv_orderpreparedin, btn_pickup, btn_getdirection;

        ImageView img_callbutton;

        LinearLayout ll_call, ll_order_prepared;

        TextView

                tv_distance, btn_deliver,
                tv_showdelivertime;


        /**
         * Each view is looked up once here and kept in the holder, so binding does not search the
         * layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_orderotp = itemView.findViewById(R.id.tv_orderotp);
            tv_orderstatus = itemView.findViewById(R.id.tv_orderstatus);
            ll_call = itemView.findViewById(R.id.ll_call);
            img_callbutton = itemView.findViewById(R.id.img_callbutton);
            tv_showdate = itemView.findViewById(R.id.tv_showdate);
            ll_order_prepared = itemView.findViewById(R.id.ll_order_prepared);
            tv_customername = itemView.findViewById(R.id.tv_customername);
            tv_customerphoneno = itemView.findViewById(R.id.tv_customerphoneno);
            tv_customeraddress = itemView.findViewById(R.id.tv_customeraddress);
            tv_restaurantname = itemView.findViewById(R.id.tv_restaurantname);
            tv_restaurantphoneno = itemView.findViewById(R.id.tv_restaurantphoneno);
            tv_restaurantaddress = itemView.findViewById(R.id.tv_restaurantaddress);
            tv_noofitems = itemView.findViewById(R.id.tv_noofitems);
            tv_totalamount = itemView.findViewById(R.id.tv_totalamount);
            tv_paymentmode = itemView.findViewById(R.id.tv_paymentmode);
            tv_Paymentstatus = itemView.findViewById(R.id.tv_Paymentstatus);
            tv_orderpreparedin = itemView.findViewById(R.id.tv_orderpreparedin);
            btn_pickup = itemView.findViewById(R.id.btn_pickup);
            btn_getdirection = itemView.findViewById(R.id.btn_getdirection);


        }
    }
}
