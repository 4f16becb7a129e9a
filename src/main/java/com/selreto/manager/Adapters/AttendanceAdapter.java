/*
 * Lists drivers with their name, mobile number and address, each row carrying actions. Edit and
 * delete are handed to the listener given at construction. Attendance, location history and chat
 * each start an activity from the adapter's context, passing the driver's id and other fields as
 * intent extras. Location history also receives today's date, worked out at the moment of the tap.
 */
package com.selreto.manager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.AttendanceActivity;
import com.selreto.manager.ChatActivity;
import com.selreto.manager.DriverLocationHistoryActivity;
import com.selreto.manager.R;
import com.selreto.manager.model.DriverInfoModel.DriverModel;
import com.selreto.manager.ui.Attendance.AttendanceFragment;
import com.selreto.manager.ui.Profile.OnDriverEditClick;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.DriverViewHolder> {

    /**
     * Used to start activities from the click handlers, so it must be able to start an activity.
     */
    Context context;
    ArrayList<DriverModel> driverList;
    OnDriverEditClick listener;

    public AttendanceAdapter(Context context,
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
                .inflate(R.layout.row_attendance, parent, false);

        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverViewHolder holder,
                                 int position) {

        DriverModel model = driverList.get(position);

        // ✅ TEXT SETTING
        holder.tvName.setText(model.getDriverName() != null ? model.getDriverName() : "No Name");
        holder.tvMobile.setText(model.getMobile() != null ? "📞 " + model.getMobile() : "No Mobile");
        holder.tvAddress.setText(model.getAddress() != null ? "📍 " + model.getAddress() : "No Address");

        // ✅ EDIT BUTTON CLICK
        if (holder.btnEdit != null) {
            holder.btnEdit.setOnClickListener(v -> {
                if (listener != null) {
                    // When the listener is an AttendanceFragment, its openEditPopup is called with
                    // the model and onEditClick is skipped. Any other listener gets onEditClick.
                    if (listener instanceof AttendanceFragment) {
                        ((AttendanceFragment) listener).openEditPopup(model); // prefill
                    } else {
                        listener.onEditClick(model);
                    }
                }
            });
        }

        // ✅ DELETE BUTTON CLICK
        if (holder.btnDelete != null) {
            holder.btnDelete.setOnClickListener(v -> {
                if (listener != null) {
                    // Deletion is left entirely to the listener; the adapter neither removes the
                    // row nor notifies a change.
                    listener.onDeleteClick(model);
                }
            });
        }

        // ✅ ATTENDANCE BUTTON CLICK
        if (holder.btnAttendance != null) {
            holder.btnAttendance.setOnClickListener(v -> {

                Intent intent = new Intent(context, AttendanceActivity.class);
                // The intent carries only the id under "driverId", so the receiving activity has
                // to load the rest itself.
                intent.putExtra("driverId", model.getId());
                context.startActivity(intent);
            });
        }

        // ✅ EXTRA BUTTON LOCATION CLICK
        if (holder.btnOfflineLocation != null) {
            holder.btnOfflineLocation.setOnClickListener(v -> {
                Intent intent = new Intent(context, DriverLocationHistoryActivity.class);
                intent.putExtra("driverId", model.getId());
                intent.putExtra("driverName", model.getDriverName());
                // The date is computed when the button is pressed, so a screen left open past
                // midnight still sends the current day.
                intent.putExtra("date", getTodayDate());
                context.startActivity(intent);

            });
        }
        if (holder.btnChat != null) {
            holder.btnChat.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatActivity.class);
               // The driver's client id is passed as "senderId", next to the driver's own id and
               // name.
               intent.putExtra("senderId", model.getClientId());
               intent.putExtra("driverId", model.getId());
               intent.putExtra("driverName", model.getDriverName());

               context.startActivity(intent);

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return driverList == null ? 0 : driverList.size();
    }

    static class DriverViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvMobile, tvAddress;
        ImageView btnEdit, btnDelete;
        MaterialButton btnAttendance, btnOfflineLocation, btnChat;

        public DriverViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvAddress = itemView.findViewById(R.id.tvAddress);

            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            btnAttendance = itemView.findViewById(R.id.btnAttendance);
            btnOfflineLocation = itemView.findViewById(R.id.btnOfflineLocation);
            btnChat = itemView.findViewById(R.id.btnChat);

        }
    }
    /**
     * Returns today's date as yyyy-MM-dd, in Latin digits whatever the device's language, in the
     * device's time zone.
     */
    private String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(new Date());
    }
}
