/*
 * Shows leave applications as rows with driver, subject, description, date, a coloured status
 * badge and any admin reply. Tapping a row opens a bottom sheet that repeats the details and
 * offers Accept and Reject, plus Change Status for already decided ones. Either choice sends the
 * new status and the remark through Retrofit with the stored bearer token. On a successful reply
 * the same item object in the list is changed in place and its row is rebound, so list and screen
 * agree without a reload.
 */
package com.selreto.manager.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.R;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.ApplicationResponse;
import com.selreto.manager.model.UpdateApplicationRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationsAdapter extends RecyclerView.Adapter<ApplicationsAdapter.ViewHolder> {

    /**
     * Held by reference, so the status and reply changes made after a successful update show up in
     * the caller's list too.
     */
    private final List<ApplicationResponse.ApplicationItem> list;

    public ApplicationsAdapter(List<ApplicationResponse.ApplicationItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver_application, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Everything set below is set on every bind, on both branches, because holders are
        // recycled between rows.
        ApplicationResponse.ApplicationItem item = list.get(position);

        // Driver Details (driverId Model se mapping)
        if (item.getDriverId() != null) {
            holder.tvDriverName.setText(item.getDriverId().getDriverName());
            holder.tvRouteInfo.setText(item.getDriverId().getRouteNumber() + " | " + item.getDriverId().getMobile());
        } else {
            // A recycled row would otherwise keep the previous application's driver.
            holder.tvDriverName.setText("");
            holder.tvRouteInfo.setText("");
        }

        // Application Details
        holder.tvSubject.setText(item.getSubject());
        holder.tvDescription.setText(item.getDescription());
        holder.tvDate.setText("Leave Date: " + item.getApplicationDate());

        // Status Badge Logic
        String status = item.getStatus() != null ? item.getStatus().toLowerCase() : "pending";
        holder.tvStatusBadge.setText(status.toUpperCase());

        switch (status) {
            case "approved":
                holder.tvStatusBadge.setTextColor(Color.parseColor("#4ADE80")); // Green
                holder.tvStatusBadge.setBackgroundColor(Color.parseColor("#152E22"));
                break;
            case "rejected":
                holder.tvStatusBadge.setTextColor(Color.parseColor("#F87171")); // Red
                holder.tvStatusBadge.setBackgroundColor(Color.parseColor("#371B1E"));
                break;
            // Any status other than approved or rejected lands here and gets the pending colours,
            // though the badge still shows its own text, such as "ON HOLD".
            default: // Pending
                holder.tvStatusBadge.setTextColor(Color.parseColor("#FACC15")); // Yellow
                holder.tvStatusBadge.setBackgroundColor(Color.parseColor("#332A15"));
                break;
        }

        // Reply Logic
        if (item.getReply() != null && !item.getReply().trim().isEmpty()) {
            holder.layoutReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(item.getReply());
        } else {
            // Hidden for a null, empty or whitespace-only reply, so a recycled row never shows an
            // older reply.
            holder.layoutReply.setVisibility(View.GONE);
        }

        // Click Listener for Dynamic BottomSheet Popup
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped rather than captured at bind time, so it
            // follows moves made since binding; it can be NO_POSITION, which the update callback
            // checks for.
            showDynamicBottomSheet(v.getContext(), item, holder.getBindingAdapterPosition());
        });
    }

    /**
     * Builds a fresh dialog on each tap from the given item and wires its buttons to
     * hitUpdateApplicationApi. The dialog shares no state with the adapter apart from the item and
     * position it was opened for.
     */
    private void showDynamicBottomSheet(Context context, ApplicationResponse.ApplicationItem item, int position) {
        // 1. Inflate Application Style fixed BottomDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.dialog_application_action, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        // 2. Map Views from Layout
        TextView tvDialogDriverName = bottomSheetView.findViewById(R.id.tvDialogDriverName);
        TextView tvDialogSubject = bottomSheetView.findViewById(R.id.tvDialogSubject);
        TextView tvDialogDate = bottomSheetView.findViewById(R.id.tvDialogDate);
        TextView tvCurrentStatus = bottomSheetView.findViewById(R.id.tvCurrentStatus);
        EditText etAdminRemark = bottomSheetView.findViewById(R.id.etAdminRemark);

        LinearLayout layoutActionButtons = bottomSheetView.findViewById(R.id.layoutActionButtons);
        MaterialButton btnAccept = bottomSheetView.findViewById(R.id.btnAccept);
        MaterialButton btnReject = bottomSheetView.findViewById(R.id.btnReject);
        MaterialButton btnChangeStatus = bottomSheetView.findViewById(R.id.btnChangeStatus);

        // 3. Bind Data Values
        if (item.getDriverId() != null) {
            // With no driver the name view keeps whatever text the dialog layout gives it.
            tvDialogDriverName.setText(item.getDriverId().getDriverName());
        }
        tvDialogSubject.setText(item.getSubject());
        tvDialogDate.setText("Leave Date: " + item.getApplicationDate());

        // Reply / Remark populate agar stored hai toh
        if (item.getReply() != null && !item.getReply().trim().isEmpty()) {
            // Prefilling means that pressing Accept or Reject without editing sends the existing
            // reply back unchanged.
            etAdminRemark.setText(item.getReply());
        }

        // 4. Show Buttons metrics based on Current Status
        String currentStatus = item.getStatus() != null ? item.getStatus().toLowerCase() : "pending";
        // Pending applications show Accept and Reject at once. Decided ones hide them behind
        // Change Status, so changing a decision takes an extra tap.
        if ("pending".equalsIgnoreCase(currentStatus)) {
            tvCurrentStatus.setText("Status: PENDING");
            tvCurrentStatus.setTextColor(Color.parseColor("#FACC15"));

            layoutActionButtons.setVisibility(View.VISIBLE);
            btnChangeStatus.setVisibility(View.GONE);
        } else {
            tvCurrentStatus.setText("Status: " + currentStatus.toUpperCase());
            if ("approved".equalsIgnoreCase(currentStatus)) {
                tvCurrentStatus.setTextColor(Color.parseColor("#4ADE80"));
            } else {
                tvCurrentStatus.setTextColor(Color.parseColor("#F87171"));
            }

            layoutActionButtons.setVisibility(View.GONE);
            btnChangeStatus.setVisibility(View.VISIBLE);
        }

        // "Change Status" Clicked -> Show the Accept/Reject Panel again
        btnChangeStatus.setOnClickListener(v -> {
            // Only switches which buttons are visible; nothing is sent until Accept or Reject is
            // pressed.
            btnChangeStatus.setVisibility(View.GONE);
            layoutActionButtons.setVisibility(View.VISIBLE);
        });

        // "Accept" Clicked
        btnAccept.setOnClickListener(v -> {
            // The remark is trimmed, and an empty string is sent if the field is blank. The dialog
            // closes right after the request is queued, and the outcome is reported only by toast.
            String remarkText = etAdminRemark.getText().toString().trim();
            hitUpdateApplicationApi(context, item, "approved", remarkText, position);
            bottomSheetDialog.dismiss();
        });

        // "Reject" Clicked
        btnReject.setOnClickListener(v -> {
            String remarkText = etAdminRemark.getText().toString().trim();
            hitUpdateApplicationApi(context, item, "rejected", remarkText, position);
            bottomSheetDialog.dismiss();
        });

        // Open the popup
        bottomSheetDialog.show();
    }


    /**
     * Reads the token stored under "TOKEN". A missing or empty token shows a toast and sends
     * nothing. Otherwise it shows a progress dialog, sends the status and reply for the item's id,
     * and dismisses the progress dialog in both the response and failure callbacks.
     */
    private void hitUpdateApplicationApi(Context context, ApplicationResponse.ApplicationItem item, String status, String reply, int position) {
        SharedPreferences sp = Const.getSharedPreferences(context);
        String token = sp.getString("TOKEN", "");

        if (token.isEmpty()) {
            Toast.makeText(context, "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Progress Dialog shamil kiya hai
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context);
        customProgressDialog.show();

        UpdateApplicationRequest request = new UpdateApplicationRequest(status, reply);
        String applicationId = item.getId();

        RetrofitService.RetrofitService().updateApplicationStatus("Bearer " + token, applicationId, request)
                .enqueue(new Callback<ApplicationResponse>() {
                    @Override
                    public void onResponse(Call<ApplicationResponse> call, Response<ApplicationResponse> response) {
                        customProgressDialog.dismissDialog();

                        // Success needs three things: an HTTP 2xx code, a body, and the body's own
                        // success flag. A 200 whose body reports failure still goes to the "Update
                        // Failed" toast with code 200.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(context, response.body().getMessage() != null ? response.body().getMessage() : "Updated successfully", Toast.LENGTH_SHORT).show();

                            // Local object in list ko update karein
                            item.setStatus(status);
                            item.setReply(reply);

                            if (position != RecyclerView.NO_POSITION) {
                                notifyItemChanged(position); // UI instantly refresh
                            }
                        } else {
                            // The toast shows only the HTTP code; the error body is not read.
                            Toast.makeText(context, "Update Failed: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplicationResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        Toast.makeText(context, "API Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDriverName, tvRouteInfo, tvStatusBadge, tvSubject, tvDescription, tvReply, tvDate;
        View layoutReply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDriverName = itemView.findViewById(R.id.tv_driver_name);
            tvRouteInfo = itemView.findViewById(R.id.tv_route_info);
            tvStatusBadge = itemView.findViewById(R.id.tv_status_badge);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvDate = itemView.findViewById(R.id.tv_date);
            layoutReply = itemView.findViewById(R.id.layout_reply);
        }
    }
}
