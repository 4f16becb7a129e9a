/*
 * Inflates row_driver rows and fills them from DriverModel, with placeholder text for a missing
 * name, mobile, address or shift. Each bind attaches fresh edit and delete handlers. They capture
 * that row's model and pass it to OnDriverEditClick after checking that the listener is not null.
 */
package com.selreto.manager.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.R;
import com.selreto.manager.model.DriverInfoModel.DriverModel;
import com.selreto.manager.ui.Profile.OnDriverEditClick;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Lists drivers with their contact and shift details. The edit and delete buttons hand the row's
 * driver to the listener.
 */
public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.DriverViewHolder> {

    Context context;
    /**
     * Held by reference: the fragment refills this list and calls notifyDataSetChanged().
     */
    ArrayList<DriverModel> driverList;
    OnDriverEditClick listener;

    public DriverAdapter(Context context,
                         ArrayList<DriverModel> driverList,
                         OnDriverEditClick listener) {

        this.context = context;
        this.driverList = driverList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DriverViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_driver, parent, false);

        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverViewHolder holder,
                                 int position) {

        DriverModel model = driverList.get(position);

        // Each missing value gets its own placeholder, so a recycled row never keeps the previous
        // driver's text.
        holder.tvName.setText(model.getDriverName() != null ? model.getDriverName() : "No Name");
        holder.tvMobile.setText(model.getMobile() != null ? "📞 " + model.getMobile() : "No Mobile");
        holder.tvAddress.setText(model.getAddress() != null ? "📍 " + model.getAddress() : "No Address");

        // Shift name and hours, e.g. "Morning 07:00 - 15:00"; a driver without a shift shows none.
        String shift = model.getShift() != null ? model.getShift() : "";
        // Hours are added only when a start time exists, and a missing end time leaves the range
        // open. Shift "Morning", start "07:00" and no end give "Morning 07:00 -" after trimming.
        if (model.getShiftStartTime() != null && !model.getShiftStartTime().isEmpty()) {
            shift = shift + " " + model.getShiftStartTime() + " - "
                    + (model.getShiftEndTime() != null ? model.getShiftEndTime() : "");
        }
        // Trimming drops the leading space when there is no shift name, so " 07:00 - 15:00"
        // becomes "07:00 - 15:00". With neither a name nor a start time the text is empty, and the
        // row shows "No Shift" without the overtime mark.
        shift = shift.trim();
        holder.tvTimeRange.setText(shift.isEmpty() ? "No Shift" : "🕒 " + shift
                + (model.isOvertimeAllowed() ? " · Overtime" : ""));

        // Handlers are replaced on every bind, so a recycled holder reports the driver it now
        // shows.
        holder.btnEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClick(model);
            }
        });

        holder.btnDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before the list exists.
        return driverList == null ? 0 : driverList.size();
    }

    static class DriverViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvMobile, tvAddress, tvTimeRange;
        MaterialButton btnEdit, btnDelete;

        public DriverViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvTimeRange = itemView.findViewById(R.id.tvTimeRange);

            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
