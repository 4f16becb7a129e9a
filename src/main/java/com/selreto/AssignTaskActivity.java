/*
 * Collects a task form, fills a driver spinner from the server and posts the task. onCreate wires
 * the views and starts fetchDrivers. The spinner listener that fetchDrivers installs keeps
 * selectedDriverId in step with the chosen row, and the date picker fills selectedDueDate. The
 * assign button runs validateInputs and, only if that passes, assignTask, which builds the request
 * from the fields, priority() and number(). Both requests go through Retrofit's enqueue, whose
 * callbacks arrive on the main thread, so they can touch views and fields directly.
 */
package com.selreto;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.R;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.AssignTaskRequest;
import com.selreto.manager.model.AssignTaskResponse;
import com.selreto.manager.model.DriverInfoModel.DriverListResponse;
import com.selreto.manager.model.DriverInfoModel.DriverModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Assigns a task to one of the manager's drivers: driver, title, subject, description, destination
 * (address, optional lat/lng and radius), due date and priority, sent to client/chat/assign-task.
 * On success the screen closes, and the task list reloads when it comes back.
 */
public class AssignTaskActivity extends AppCompatActivity {

    private Spinner spinnerDriver;
    private EditText etTaskTitle, etSubject, etDescription, etAddress, etLat, etLng, etRadius, etDueDate;
    private RadioGroup rgPriority;
    private CustomProgressDialog customProgressDialog;
    private SharedPreferences sharedPreferences;

    // Spinner row n is driverList index n - 1; row 0 is the "Select Driver" placeholder.
    private List<DriverModel> driverList = new ArrayList<>();
    /**
     * Empty means no driver is chosen; validateInputs blocks the request until the spinner
     * listener stores a real id.
     */
    private String selectedDriverId = "";
    /**
     * Set only by the date picker, in the same zero-padded year-month-day text that etDueDate
     * shows and the request sends as the due date.
     */
    private String selectedDueDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_task);

        spinnerDriver = findViewById(R.id.spinnerDriver);
        etTaskTitle = findViewById(R.id.etTaskTitle);
        etSubject = findViewById(R.id.etSubject);
        etDescription = findViewById(R.id.etDescription);
        etAddress = findViewById(R.id.etAddress);
        etLat = findViewById(R.id.etLat);
        etLng = findViewById(R.id.etLng);
        etRadius = findViewById(R.id.etRadius);
        etDueDate = findViewById(R.id.etDueDate);
        rgPriority = findViewById(R.id.rgPriority);

        sharedPreferences = Const.getSharedPreferences(this);
        customProgressDialog = new CustomProgressDialog(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        etDueDate.setOnClickListener(v -> showDatePicker());
        findViewById(R.id.btnAssignTask).setOnClickListener(v -> {
            if (validateInputs()) {
                assignTask();
            }
        });

        // Runs once per creation. Until it answers, the spinner has no rows, so no driver can be
        // chosen and validation stops at the driver check.
        fetchDrivers();
    }

    private void fetchDrivers() {
        // A missing token becomes an empty one, and the request still goes out with only "Bearer "
        // in the header.
        String token = sharedPreferences.getString("TOKEN", "");
        RetrofitService.RetrofitService().getDrivers("Bearer " + token, 1, 100, "")
                .enqueue(new Callback<DriverListResponse>() {
                    @Override
                    public void onResponse(Call<DriverListResponse> call, Response<DriverListResponse> response) {
                        // Every link of the chain is checked, so a body without data or without a
                        // driver list counts as a failure and only shows the toast.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                                && response.body().getData() != null && response.body().getData().getDrivers() != null) {
                            driverList = response.body().getData().getDrivers();
                            List<String> names = new ArrayList<>();
                            names.add("Select Driver");
                            for (DriverModel driver : driverList) {
                                // A driver without a name is still listed, as "Driver " plus its
                                // id, so spinner positions keep matching driverList.
                                names.add(driver.getDriverName() != null ? driver.getDriverName() : "Driver " + driver.getId());
                            }
                            spinnerDriver.setAdapter(new ArrayAdapter<>(AssignTaskActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item, names));
                            spinnerDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                                    // Picking the placeholder again clears the id, so a driver can
                                    // be unselected. For example, row 3 selects driverList.get(2).
                                    selectedDriverId = position > 0 ? driverList.get(position - 1).getId() : "";
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    selectedDriverId = "";
                                }
                            });
                        } else {
                            Toast.makeText(AssignTaskActivity.this, "Failed to load drivers", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverListResponse> call, Throwable t) {
                        Toast.makeText(AssignTaskActivity.this, "Error fetching drivers: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence month + 1: month 0 with day 7 is written as
            // "-01-07" after the year. Locale.US keeps the digits ASCII whatever the device
            // language.
            selectedDueDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            etDueDate.setText(selectedDueDate);
            // Clears the mandatory-field error that validateInputs may have set on this field.
            etDueDate.setError(null);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Marks the first empty required field; lat, lng and radius may stay empty. */
    private boolean validateInputs() {
        // The driver is checked before any text field, and the message is a toast because a
        // spinner cannot show a field error.
        if (selectedDriverId.isEmpty()) {
            Toast.makeText(this, "Please select a driver", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Fields are checked in this order, and only the first empty one is marked and focused.
        // Text made only of spaces counts as empty, and the due date is checked through its shown
        // text.
        for (EditText field : new EditText[]{etTaskTitle, etSubject, etDescription, etAddress, etDueDate}) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.login_mandatory));
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    private String priority() {
        // When no button is checked, or any id other than the two named is checked, the result
        // falls through to "medium".
        int checked = rgPriority.getCheckedRadioButtonId();
        if (checked == R.id.rbHigh) return "high";
        if (checked == R.id.rbLow) return "low";
        return "medium";
    }

    /**
     * Empty or non-numeric text, such as an untouched lat field, becomes 0.0 instead of throwing,
     * so optional coordinates are sent as 0.0.
     */
    private static double number(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void assignTask() {
        String token = sharedPreferences.getString("TOKEN", "");
        // Shown before the call; each of the two callbacks dismisses it.
        customProgressDialog.show();

        // Radius is sent as trimmed text, not as a number, so an empty field goes out as an empty
        // string.
        AssignTaskRequest.Destination destination = new AssignTaskRequest.Destination(
                etAddress.getText().toString().trim(), number(etLat), number(etLng), etRadius.getText().toString().trim());
        AssignTaskRequest request = new AssignTaskRequest(selectedDriverId, etTaskTitle.getText().toString().trim(),
                etSubject.getText().toString().trim(), etDescription.getText().toString().trim(), destination,
                selectedDueDate, priority());

        RetrofitService.RetrofitService().assignTask("Bearer " + token, request)
                .enqueue(new Callback<AssignTaskResponse>() {
                    @Override
                    public void onResponse(Call<AssignTaskResponse> call, Response<AssignTaskResponse> response) {
                        customProgressDialog.dismissDialog();
                        // Any body's message is shown, but the screen closes only when the body
                        // reports success and a status code of 200. Otherwise the form stays
                        // filled for another try.
                        if (response.isSuccessful() && response.body() != null) {
                            AssignTaskResponse body = response.body();
                            Toast.makeText(AssignTaskActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                            if (body.isSuccess() && body.getStatusCode() == 200) {
                                // RESULT_OK is set only here. Leaving through the back button
                                // finishes with the default cancelled result.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            Toast.makeText(AssignTaskActivity.this, "Server error. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AssignTaskResponse> call, Throwable t) {
                        // The form keeps its contents, so the user can press assign again.
                        customProgressDialog.dismissDialog();
                        Toast.makeText(AssignTaskActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
