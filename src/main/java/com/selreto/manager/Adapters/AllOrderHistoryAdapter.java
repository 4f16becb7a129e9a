/*
 * Renders a list of finished orders, one row per order, into the get_allorderhistorylist layout.
 * The constructor takes the order list and the hosting activity, which supplies the string
 * resources. onBindViewHolder reads every displayed value straight from the order at the given
 * position. Creation times, and delivery times for delivered orders, are parsed from UTC
 * timestamps and reformatted. Customer, branch, quantity and earning fields are copied into text
 * views.
 */
package com.selreto.manager.Adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.R;
import com.selreto.manager.model.GetTodayOrder.Datum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AllOrderHistoryAdapter extends RecyclerView.Adapter<AllOrderHistoryAdapter.ViewHolder> {

    FragmentActivity context;
    /**
     * The list is held by reference, so the item count and every bind read its current contents.
     */
    List<Datum> data;
    SharedPreferences sharedPreferences;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.get_allorderhistorylist, parent, false);
        return new ViewHolder(v);


    }

    public AllOrderHistoryAdapter(List<Datum> data, FragmentActivity context) {

        this.data = data;
        this.context = context;

        sharedPreferences = Const.getSharedPreferences(context);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Rows whose order has a null items list keep whatever text the inflated or earlier-bound
        // views hold.
        if (data.get(position).getItems() != null) {


            // The loop body never reads the index i, so each pass writes the same order-level
            // values and the result equals a single pass; an empty items list binds nothing.
            for (int i = 0; i < data.get(position).getItems().size(); i++) {

                holder.tv_orderid.setText(data.get(position).getOtp());


                // The pattern expects millisecond precision and a literal trailing Z; the Z is
                // matched as plain text, so the UTC zone set below is what makes the parse treat
                // the time as UTC.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // No zone is set on the output format, so it renders in the device's default zone;
                // a stamp of 10:30 UTC shows as 12:30 on a device two hours ahead.
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                Date createdAt = null;
                Date delivertime = null;
                try {
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // A null creation time skips parsing; a string that does not fit the pattern
                    // throws ParseException, which is logged, leaving createdAt null and the date
                    // field empty.
                    createdAt = data.get(position).getCreatedAt() == null ? null : inputFormat.parse(data.get(position).getCreatedAt());
                } catch (ParseException e) {
                    e.printStackTrace();

                }

                String outputDate = createdAt == null ? "" : outputFormat.format(createdAt);
                holder.tv_showdate.setText(outputDate);


                // The status must be non-null. Confirmed orders show the order_not string,
                // delivered ones show their delivery time, and any other status leaves this field
                // unchanged.
                if (data.get(position).getDelieveryStatus().contains("confirmed")) {

                    holder.tv_showdelivertime.setText(context.getString(R.string.order_not));

                } else if (data.get(position).getDelieveryStatus().contains("delievered")) {

                    SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd-MM-yy HH:mm:ss");


                    try {
                        inputFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                        delivertime = data.get(position).getAppOrderDeliveryTime() == null ? null : inputFormat1.parse(data.get(position).getAppOrderDeliveryTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String deliverat = delivertime == null ? "" : outputFormat1.format(delivertime);
                    holder.tv_showdelivertime.setText(deliverat);
                }

                holder.tv_customername.setText(data.get(position).getAppUserId().getFirstName() + " " + data.get(position).getAppUserId().getLastName());
                holder.tv_customerphoneno.setText(data.get(position).getAppUserId().getPhoneNumber());
                holder.tv_customeraddress.setText("" + data.get(position).getAppUserId().getAddress().getStreet());
                holder.tv_restaurantname.setText(data.get(position).getBranchId().getName());
                holder.tv_restaurantphoneno.setText(data.get(position).getBranchId().getPhoneNo());
                // The branch address is joined as city, state, country and pin separated by
                // commas; a null part prints as the text "null".
                holder.tv_restaurantaddress.setText(data.get(position).getBranchId().getAddress().getCity() + ", " + data.get(position).getBranchId().getAddress().getState() + ", " + data.get(position).getBranchId().getAddress().getCountry() + ", " + data.get(position).getBranchId().getAddress().getPin());
                // getTotalQuantity must return a non-null object because toString is called on it
                // directly.
                holder.tv_noofitems.setText(data.get(position).getTotalQuantity().toString());
                holder.tv_earningfromorder.setText(String.format("" + data.get(position).getDriverEarningInThisOrder().getEarning()));
                // Every row gets the same completed label regardless of its delivery status.
                holder.btn_orderstatusshow.setText(context.getString(R.string.order_delivery_completed));

            }
        }
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position and never rebinds it to another order's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView

                tv_orderid,
                tv_showdate,
                tv_showdelivertime, tv_customername, tv_customerphoneno, tv_customeraddress, tv_restaurantname, tv_restaurantphoneno, tv_restaurantaddress, tv_noofitems, tv_earningfromorder, btn_orderstatusshow;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            tv_orderid = itemView.findViewById(R.id.tv_orderid);
            tv_showdate = itemView.findViewById(R.id.tv_showdate);
            tv_showdelivertime = itemView.findViewById(R.id.tv_showdelivertime);
            tv_customername = itemView.findViewById(R.id.tv_customername);
            tv_customerphoneno = itemView.findViewById(R.id.tv_customerphoneno);
            tv_customeraddress = itemView.findViewById(R.id.tv_customeraddress);
            tv_restaurantname = itemView.findViewById(R.id.tv_restaurantname);
            tv_restaurantphoneno = itemView.findViewById(R.id.tv_restaurantphoneno);
            tv_restaurantaddress = itemView.findViewById(R.id.tv_restaurantaddress);
            tv_noofitems = itemView.findViewById(R.id.tv_noofitems);
            tv_earningfromorder = itemView.findViewById(R.id.tv_earningfromorder);
            btn_orderstatusshow = itemView.findViewById(R.id.btn_orderstatusshow);

        }
    }

}
