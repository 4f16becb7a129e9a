/*
 * Collects a new driver's profile and shift details from a form, checks that every field is
 * filled, and sends them to the server to create the driver. onCreate binds the views, wires the
 * two time fields to a 24-hour picker and wires the submit button to validateAndSubmit.
 * validateAndSubmit reads and trims each field and marks the first empty one on its
 * TextInputLayout. Only when every field has a value does it pass them to hitCreateDriverApi. The
 * request runs asynchronously behind a non-cancelable progress dialog, and a confirmed success
 * shows a popup whose only button restarts the task at MainActivity.
 */
package com.selreto.manager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.DriverStatus.DriverRequest;
import com.selreto.manager.model.DriverStatus.DriverResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEmployeeActivity extends AppCompatActivity {

    /**
     * Form inputs; each is read as trimmed text, so input of only spaces counts as empty.
     */
    private TextInputEditText etDriverName, etMobile, etEmail, etDefaultPassword, etAddress;
    private TextInputEditText etShiftEnum, etShiftStartTime, etShiftEndTime;
    private SwitchMaterial switchOvertime;
    private MaterialButton btnSubmit;
    /**
     * Shown when each create request starts and dismissed in both callbacks; it is non-cancelable,
     * so the user cannot dismiss it while a request is pending.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;

    // Error ke liye parent view lines
    private TextInputLayout tilName, tilPhone, tilEmail, tilPassword, tilAddress;
    /**
     * Wrapper layouts for the inputs. Validation errors are shown on these rather than on the edit
     * texts, and they are cleared at the start of every submit.
     */
    private TextInputLayout tilShift, tilShiftStartTime, tilShiftEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_add);

        sharedPreferences = Const.getSharedPreferences(getApplicationContext());

        // IDs Initialize karein
        etDriverName = findViewById(R.id.etDriverName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etDefaultPassword = findViewById(R.id.etDefaultPassword);
        etAddress = findViewById(R.id.etAddress);

        etShiftEnum = findViewById(R.id.etShiftEnum);
        etShiftStartTime = findViewById(R.id.etShiftStartTime);
        etShiftEndTime = findViewById(R.id.etShiftEndTime);
        switchOvertime = findViewById(R.id.switchOvertime);

        // TextInputLayouts initialize karein
        tilName = findViewById(R.id.tilName);
        tilPhone = findViewById(R.id.tilPhone);
        tilEmail = findViewById(R.id.tilEmail);
        tilPassword = findViewById(R.id.tilPassword);
        tilAddress = findViewById(R.id.tilAddress);

        tilShift = findViewById(R.id.tilShift);
        tilShiftStartTime = findViewById(R.id.tilShiftStartTime);
        tilShiftEndTime = findViewById(R.id.tilShiftEndTime);

        btnSubmit = findViewById(R.id.btnSubmit);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Creating driver profile...");
        progressDialog.setCancelable(false);

        // --- TIME PICKER LISTENERS ---
        etShiftStartTime.setOnClickListener(v -> showTimePickerDialog("Select Start Time", etShiftStartTime, 9, 0));
        // Both time fields open the same picker; the start field presets 09:00 and the end field
        // 18:00, and the chosen time replaces the field's text.
        etShiftEndTime.setOnClickListener(v -> showTimePickerDialog("Select End Time", etShiftEndTime, 18, 0));

        btnSubmit.setOnClickListener(v -> validateAndSubmit());
    }

    /**
     * Opens a 24-hour Material time picker preset to the given hour and minute; only a confirm
     * writes back, so cancelling leaves the field unchanged.
     */
    private void showTimePickerDialog(String title, final TextInputEditText targetEditText, int defaultHour, int defaultMinute) {
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(defaultHour)
                .setMinute(defaultMinute)
                .setTitleText(title)
                .build();

        picker.addOnPositiveButtonClickListener(v -> {
            int hour = picker.getHour();
            int minute = picker.getMinute();
            // Zero-pads both parts, so hour 9 and minute 5 become 09:05, which is the form the
            // shift times are sent in.
            String timeSet = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            targetEditText.setText(timeSet);
        });
        picker.show(getSupportFragmentManager(), "MATERIAL_TIME_PICKER");
    }

    /**
     * Validates in a fixed order (name, phone, email, password, address, shift type, start, end)
     * and stops at the first empty field, so at most one error is visible after each tap. Only
     * presence is checked, not format.
     */
    private void validateAndSubmit() {
        // Pehle saare purane errors clear karein (Safe checks ke sath)
        if (tilName != null) tilName.setError(null);
        if (tilPhone != null) tilPhone.setError(null);
        if (tilEmail != null) tilEmail.setError(null);
        if (tilPassword != null) tilPassword.setError(null);
        if (tilAddress != null) tilAddress.setError(null);

        if (tilShift != null) tilShift.setError(null);
        if (tilShiftStartTime != null) tilShiftStartTime.setError(null);
        if (tilShiftEndTime != null) tilShiftEndTime.setError(null);

        // Text Extraction
        String name = etDriverName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etDefaultPassword.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        // Optional views yield an empty string when absent, which then fails the shift checks
        // below.
        String shiftEnumName = (etShiftEnum != null) ? etShiftEnum.getText().toString().trim() : "";
        String shiftStart = (etShiftStartTime != null) ? etShiftStartTime.getText().toString().trim() : "";
        String shiftEnd = (etShiftEndTime != null) ? etShiftEndTime.getText().toString().trim() : "";
        boolean isOvertimeActive = (switchOvertime != null) && switchOvertime.isChecked();

        // Validation logic with fallback fields
        if (TextUtils.isEmpty(name)) { tilName.setError("Driver name is required"); return; }
        if (TextUtils.isEmpty(mobile)) { tilPhone.setError("Phone number is required"); return; }
        if (TextUtils.isEmpty(email)) { tilEmail.setError("Email is required"); return; }
        if (TextUtils.isEmpty(password)) { tilPassword.setError("Default password is required"); return; }
        if (TextUtils.isEmpty(address)) { tilAddress.setError("Address is required"); return; }

        // Shift Validation Check
        if (TextUtils.isEmpty(shiftEnumName)) {
            // If the layout is absent the submit still stops here, just without a visible error.
            if (tilShift != null) tilShift.setError("Shift type is required");
            return;
        }
        if (TextUtils.isEmpty(shiftStart)) {
            if (tilShiftStartTime != null) tilShiftStartTime.setError("Start time is required");
            return;
        }
        if (TextUtils.isEmpty(shiftEnd)) {
            if (tilShiftEndTime != null) tilShiftEndTime.setError("End time is required");
            return;
        }

        // Argument order follows the parameter list of hitCreateDriverApi, with address before
        // email, not the order of the form.
        hitCreateDriverApi(name, mobile, address, email, password, shiftEnumName, shiftStart, shiftEnd, isOvertimeActive);
    }

    // --- API HITTING ---
    private void hitCreateDriverApi(String driverName, String phone, String address, String email,
                                    String password, String shiftEnumName, String shiftStart,
                                    String shiftEnd, boolean overtime) {
        // Shown before the call is queued; each callback path below dismisses it first.
        progressDialog.show();

        // The endpoint takes a list, so the single driver is sent as a one-element list.
        List<DriverRequest> mList = new ArrayList<>();
        mList.add(new DriverRequest(driverName, phone, address, email, password, shiftEnumName, shiftStart, shiftEnd, overtime));

        // The stored token is sent in a Bearer authorization header.
        String token = sharedPreferences.getString("TOKEN", "");

        RetrofitService.RetrofitService().createDriver("Bearer " + token, mList)
                .enqueue(new Callback<DriverResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverResponse> call, @NonNull Response<DriverResponse> response) {
                        progressDialog.dismiss();
                        // Three outcomes: a 2xx with a body whose success flag is set shows the
                        // popup; a 2xx whose flag is unset shows the server's message; any other
                        // status or a missing body logs and shows the HTTP code.
                        if (response.isSuccessful() && response.body() != null) {
                            DriverResponse res = response.body();
                            if (res.isSuccess()) {
                                showSuccessPopup();
                            } else {
                                Toast.makeText(AddEmployeeActivity.this, "Failed: " + res.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.e("API_ERROR", "Error Code: " + response.code());
                            Toast.makeText(AddEmployeeActivity.this, "Server error code: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DriverResponse> call, @NonNull Throwable t) {
                        // Called when no usable response arrives, such as on a network error; the
                        // exception message is only logged, and the user sees a generic message.
                        progressDialog.dismiss();
                        Log.e("API_FAILURE", "Exception: " + t.getMessage());
                        Toast.makeText(AddEmployeeActivity.this, "Network error! Check your connection.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // --- POPUP FOR SUCCESS ---
    private void showSuccessPopup() {
        // Non-cancelable, so back or an outside tap cannot close it; the button is the only way
        // out, and it leaves this screen.
        new MaterialAlertDialogBuilder(this)
                .setTitle("Success")
                .setMessage("Employee profile has been registered successfully.")
                .setCancelable(false)
                .setPositiveButton("Go to Home", (dialog, which) -> {
                    dialog.dismiss();
                    navigateToHome();
                })
                .show();
    }

    private void navigateToHome() {
        Intent intent = new Intent(AddEmployeeActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so MainActivity
        // becomes the only one and back cannot return to the filled form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
