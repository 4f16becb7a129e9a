/*
 * Shows driver alerts as rows of driver name, event type and the time of the event, formatted for
 * the device. It only displays them; rows have no click handling.
 */
package com.selreto.manager.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.R;
import com.selreto.manager.model.DriverAlertModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DriverAlertAdapter
        extends RecyclerView.Adapter<DriverAlertAdapter.Holder> {

    private final List<DriverAlertModel> list;

    public DriverAlertAdapter(List<DriverAlertModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_driver_alert, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        DriverAlertModel model = list.get(position);

        holder.tvDriver.setText(model.getDriverName());
        holder.tvEvent.setText(model.getEventType());

        // A new formatter is built on each bind, using the device locale and default time zone.
        SimpleDateFormat sdf =
                new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());

        // The stored time is treated as milliseconds since the epoch, as Date's numeric
        // constructor expects.
        String time = sdf.format(new Date(model.getTime()));

        holder.tvTime.setText(time);
    }

    @Override
    public int getItemCount() {
        // The list has no null check, so the constructor must be given a non-null list.
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView tvDriver, tvEvent, tvTime;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvDriver = itemView.findViewById(R.id.tvDriver);
            tvEvent = itemView.findViewById(R.id.tvEvent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
