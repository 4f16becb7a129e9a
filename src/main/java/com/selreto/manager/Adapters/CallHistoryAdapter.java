/*
 * Shows call log entries with number, agent name, a call kind and status, duration and a local
 * timestamp. Each row's look comes from its status and type strings. Tapping a row opens a map at
 * the call's stored coordinates.
 */
package com.selreto.manager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.MapActivity;
import com.selreto.manager.R;
import com.selreto.manager.model.CallItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CallHistoryAdapter
        extends RecyclerView.Adapter<CallHistoryAdapter.ViewHolder> {

    Context context;
    List<CallItem> list;

    public CallHistoryAdapter(Context context, List<CallItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_call, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CallItem item = list.get(position);

        // Number
        holder.number.setText(item.getCallingNumber() != null ? item.getCallingNumber() : "");

        // 🔹 Driver Name Setting
        if (item.getDriver() != null && item.getDriver().getDriverName() != null && !item.getDriver().getDriverName().isEmpty()) {
            holder.userName.setText(item.getDriver().getDriverName());
        } else {
            holder.userName.setText("Unknown Agent");
        }

        // 🔹 Call Status & Type UI Logic
        String callType = item.getCallingType() != null ? item.getCallingType().toLowerCase() : "";
        String callStatus = item.getCallingStatus() != null ? item.getCallingStatus().toLowerCase() : "";

        // Only a status exactly equal to "connected", in any case, counts as connected.
        // "CONNECTED" is connected, while "busy" or an empty status shows as a missed call. Inside
        // that branch the type is matched by substring, so "incoming_call" counts as incoming.
        if ("connected".equals(callStatus) && !callStatus.contains("missed")) {
            if (callType.contains("incoming")) {
                holder.type.setText("📥 Received Call");
                holder.type.setTextColor(Color.parseColor("#4CAF50")); // Green
                holder.icon.setImageResource(R.drawable.ic_call_incoming);
                holder.status.setText("Connected");
                holder.status.setTextColor(Color.parseColor("#4CAF50"));
            } else if (callType.contains("outgoing")) {
                holder.type.setText("📤 Dialed Call");
                holder.type.setTextColor(Color.parseColor("#2196F3")); // Blue
                holder.icon.setImageResource(R.drawable.ic_call_outgoing);
                holder.status.setText("Connected");
                holder.status.setTextColor(Color.parseColor("#2196F3"));
            } else {
                // Reached for connected calls whose type names neither direction. The status text
                // is then the lowercased value, "connected".
                holder.type.setText("Call History");
                holder.type.setTextColor(Color.parseColor("#757575")); // Grey
                holder.icon.setImageResource(R.drawable.ic_call_incoming);
                holder.status.setText(callStatus);
                holder.status.setTextColor(Color.parseColor("#757575"));
            }
        } else {
            // Agar connected nahi hai to missed dikhayein
            holder.type.setText("❌ Missed Call");
            holder.type.setTextColor(Color.parseColor("#F44336")); // Red
            holder.icon.setImageResource(R.drawable.ic_call_missed);
            holder.status.setText("Missed");
            holder.status.setTextColor(Color.parseColor("#F44336"));
        }

        // 🔹 Duration Setting
        holder.duration.setText(item.getCallingDuration() + " sec");

        // 🔹 Parsing Timestamp
        try {
            String apiDate = item.getCreatedAt();
            // The pattern has no zone and no fractional seconds. Parsing stops after the seconds,
            // so a trailing part such as ".123Z" is ignored; the server's times are UTC, so they
            // are read as UTC and shown in the device's zone.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output uses the device locale and zone, in 12-hour form with AM/PM.
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());

            Date date = sourceFormat.parse(apiDate);
            holder.date.setText(targetFormat.format(date));
        } catch(Exception e) {
            // A null or unparseable timestamp ends up here, and the raw server string is shown.
            holder.date.setText(item.getCreatedAt()); // failure case mein raw dikhayein
        }

        // 🔹 Click listener mapping
        holder.card.setOnClickListener(v -> {
            // The coordinates come from the bound item when the row is tapped and go to
            // MapActivity as doubles under "lat" and "lng".
            double lat = item.getLat();
            double lng = item.getLon();

            // Latitude aur Longitude logcat me check karein dobara verify karne ke liye
            Log.e("TAG", "onBindViewHolder: " + lat + " " + lng);

            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            context.startActivity(intent);


        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView number, type, status, duration, userName, date;
        ImageView icon;
        View card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.tv_number);
            type = itemView.findViewById(R.id.tv_type);
            status = itemView.findViewById(R.id.tv_status);
            duration = itemView.findViewById(R.id.tv_duration);
            userName = itemView.findViewById(R.id.tv_user_name);
            date = itemView.findViewById(R.id.tv_date);

            icon = itemView.findViewById(R.id.iv_call_type);
            // The whole row is the tap target.
            card = itemView;
        }
    }
}
