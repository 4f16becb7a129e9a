/*
 * Lets the user pick an employee and a date range, then asks the server for an attendance PDF for
 * that one employee or for all of them, and opens the returned URL. onCreateView binds the views,
 * wires the date pickers and buttons, and starts loading the driver list into the spinner. The
 * pickers and the spinner write into the selected* fields, and validateInputs checks them. One of
 * the two fetch methods then builds the request and hands it to executeApiCall, whose callback
 * closes the shared progress dialog, shows the server message and, on success, passes the URL to
 * openPdfInBrowser.
 */
package com.selreto.manager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.AttendancePdfRequest;
import com.selreto.manager.model.AttendancePdfResponseModel;
import com.selreto.manager.model.DriverInfoModel.DriverListResponse;
import com.selreto.manager.model.DriverInfoModel.DriverModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server call here reads the bearer token from shared preferences under the key TOKEN, and
 * an empty token stops the call with a toast.
 */
public class AttendanceReportFragment extends Fragment {

    // UI Elements
    private Spinner spinnerDrivers;
    private TextView tvStartDate, tvEndDate;
    private Button btnSingleDriverPdf, btnAllDriversPdf;
    /**
     * A new dialog is created for each PDF request and kept here so the asynchronous callback in
     * executeApiCall can dismiss whichever one is current.
     */
    private CustomProgressDialog customProgressDialog;
    private SharedPreferences sharedPreferences;

    // Data State Variables
    private String selectedStartDate = "";
    /**
     * Each date field holds an empty string until a date is picked, which validateInputs treats as
     * missing; picked dates are kept as yyyy-MM-dd text, the form sent in the request.
     */
    private String selectedEndDate = "";
    /**
     * Holds the id of the driver chosen in the spinner, or an empty string while the placeholder
     * row or nothing is selected; only the single-driver report requires it.
     */
    private String selectedDriverId = "";
    /**
     * Replaced wholesale by the drivers API reply; its index i matches spinner position i + 1.
     */
    private List<DriverModel> driverList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_pdfreport, container, false);

        // Bind Views
        spinnerDrivers = view.findViewById(R.id.spinner_drivers);
        tvStartDate = view.findViewById(R.id.tv_start_date);
        tvEndDate = view.findViewById(R.id.tv_end_date);
        btnSingleDriverPdf = view.findViewById(R.id.btn_single_driver_pdf);
        btnAllDriversPdf = view.findViewById(R.id.btn_all_drivers_pdf);

        // Must be set before fetchDriversApi runs below, since that call reads the token from it.
        sharedPreferences = Const.getSharedPreferences(getActivity());

        // Set up Date Pickers
        tvStartDate.setOnClickListener(v -> showDatePicker(true));
        tvEndDate.setOnClickListener(v -> showDatePicker(false));

        // Fetch drivers list to populate spinner
        fetchDriversApi();

        // Setup Button Listeners
        btnSingleDriverPdf.setOnClickListener(v -> {
            // Validation runs first so no request and no progress dialog start while a required
            // value is empty; the single report also needs a driver, while the all-drivers report
            // needs only the two dates.
            if (validateInputs(true)) {
                fetchSingleDriverAttendancePdf();
            }
        });

        btnAllDriversPdf.setOnClickListener(v -> {
            if (validateInputs(false)) {
                fetchAllDriversAttendancePdf();
            }
        });

        return view;
    }

    /**
     * Loads the driver list once, when the view is created, and fills the spinner with a
     * placeholder row followed by one row per driver. Nothing is retried: a failure only shows a
     * toast and leaves the spinner without entries, so the single-driver report cannot pass
     * validation.
     */
    private void fetchDriversApi() {
        if (getContext() == null) return;
        String token = sharedPreferences.getString("TOKEN", "");
        if (token.isEmpty()) {
            Toast.makeText(getContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        Call<DriverListResponse> call = RetrofitService.RetrofitService().getDrivers("Bearer " + token,1,100,"");
        call.enqueue(new Callback<DriverListResponse>() {
            @Override
            public void onResponse(Call<DriverListResponse> call, Response<DriverListResponse> response) {
                // HTTP success, a body and the body's own success flag must all hold; if data or
                // the driver list is then missing, it is ignored without any toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body().getData() != null && response.body().getData().getDrivers() != null) {
                        driverList = response.body().getData().getDrivers();

                        List<String> driverNames = new ArrayList<>();
                        // The placeholder takes position 0, which shifts every driver one row down
                        // in the spinner.
                        driverNames.add("Select Employee"); // Helper text / Default view option

                        for (DriverModel driver : driverList) {
                            // Falls back to a label built from the id when the name is null, so
                            // every driver still gets a row; an id of 42, for example, shows as
                            // Driver 42.
                            String name = driver.getDriverName() != null ? driver.getDriverName() : "Driver " + driver.getId();
                            driverNames.add(name);
                        }

                        // The reply can arrive after the fragment has detached, when getContext()
                        // returns null; then neither the adapter nor the listener is set.
                        if (getContext() != null) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                                    android.R.layout.simple_spinner_dropdown_item, driverNames);
                            spinnerDrivers.setAdapter(adapter);

                            spinnerDrivers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 3 maps to driverList index 2, while position 0, the
                                    // placeholder, clears the selection so the single-driver
                                    // button will refuse to run.
                                    if (position > 0) {
                                        // Offset the index by 1 because position 0 is "Select Employee"
                                        selectedDriverId = driverList.get(position - 1).getId();
                                    } else {
                                        selectedDriverId = "";
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    selectedDriverId = "";
                                }
                            });
                        }
                    }
                } else if (getContext() != null) {
                    // Shown for an HTTP error, an empty body, or a body whose success flag is
                    // false.
                    Toast.makeText(getContext(), "Failed to load drivers", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DriverListResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Error fetching drivers: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDatePicker(boolean isStartDate) {
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date from the device calendar; one listener serves both fields, and
        // isStartDate chooses which field and label receive the result.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (view, year, month, dayOfMonth) -> {
                    // Format string to send to API as YYYY-MM-DD
                    String pickedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    // DatePickerDialog counts months from zero, hence month + 1, so month 0 with
                    // day 5 ends in -01-05. Locale.US keeps the digits ASCII whatever the device
                    // language.
                    if (isStartDate) {
                        selectedStartDate = pickedDate;
                        tvStartDate.setText(pickedDate);
                    } else {
                        selectedEndDate = pickedDate;
                        tvEndDate.setText(pickedDate);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Checks the driver, then the start date, then the end date, and stops at the first missing
     * one with a toast naming it, so only one message shows per tap.
     */
    private boolean validateInputs(boolean isSingle) {
        if (isSingle && selectedDriverId.isEmpty()) {
            Toast.makeText(getContext(), "Please select an employee", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedStartDate.isEmpty()) {
            Toast.makeText(getContext(), "Please select Start Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedEndDate.isEmpty()) {
            Toast.makeText(getContext(), "Please select End Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void fetchSingleDriverAttendancePdf() {
        String token = sharedPreferences.getString("TOKEN", "");
        // The token is read afresh for each request, and an empty one stops the method before the
        // progress dialog appears, so no dialog is left open.
        if (token.isEmpty()) {
            Toast.makeText(getContext(), "Session expired", Toast.LENGTH_SHORT).show();
            return;
        }


        customProgressDialog = new CustomProgressDialog(getActivity());
        customProgressDialog.show();

        // The three-argument request carries the driver id; the all-drivers path uses the
        // two-argument form with dates only.
        AttendancePdfRequest request = new AttendancePdfRequest(selectedDriverId, selectedStartDate, selectedEndDate);
        Call<AttendancePdfResponseModel> call = RetrofitService.RetrofitService().getSingleDriverAttendancePdf("Bearer " + token, request);
        executeApiCall(call);
    }

    private void fetchAllDriversAttendancePdf() {
        String token = sharedPreferences.getString("TOKEN", "");
        if (token.isEmpty()) {
            Toast.makeText(getContext(), "Session expired", Toast.LENGTH_SHORT).show();
            return;
        }


        // Replaces any earlier dialog reference, so the callback dismisses only the dialog stored
        // last.
        customProgressDialog = new CustomProgressDialog(getActivity());

       customProgressDialog.show();
        AttendancePdfRequest request = new AttendancePdfRequest(selectedStartDate, selectedEndDate);
        Call<AttendancePdfResponseModel> call = RetrofitService.RetrofitService().getAllDriversAttendancePdf("Bearer " + token, request);
        executeApiCall(call);
    }

    /**
     * Shared by both report types, since both calls return the same response model and are handled
     * the same way.
     */
    private void executeApiCall(Call<AttendancePdfResponseModel> call) {
        call.enqueue(new Callback<AttendancePdfResponseModel>() {
            @Override
            public void onResponse(Call<AttendancePdfResponseModel> call, Response<AttendancePdfResponseModel> response) {

                // The dialog is dismissed before the context check so it closes even when the
                // fragment has already detached.
                if (customProgressDialog != null) {
                    customProgressDialog.dismissDialog();
                }
                // The screen may have been left while the request ran.
                if (getContext() == null) return;

                // Logs the body serialized with Gson; a null body is written as null.
                Log.e("TAG", "onResponse PDF: "+new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    AttendancePdfResponseModel result = response.body();
                    // A report counts as ready only when the success flag is set, the status code
                    // inside the body is 200 and data is present; otherwise only the server's
                    // message is shown.
                    if (result.isSuccess() && result.getStatusCode() ==200 && result.getData() != null) {
                        Toast.makeText(getContext(), result.getMessage() , Toast.LENGTH_SHORT).show();
                    openPdfInBrowser(result.getData().getUrl());
                    } else {
                        Toast.makeText(getContext(), result.getMessage() , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Covers HTTP errors and empty bodies, where no server message is available.
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePdfResponseModel> call, Throwable t) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismissDialog();
                }
                if (getContext() == null) return;
                // Network or parsing failures show the exception's message unchanged.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null or empty URL is dropped with no notice, after the success toast has already been
     * shown.
     */
    private void openPdfInBrowser(String url) {
        if (url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Asks first for an app that handles application/pdf; FLAG_ACTIVITY_NO_HISTORY keeps that
        // viewer off the back stack once the user leaves it.
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // If the typed intent cannot be started, for example when no PDF viewer is installed,
            // a plain view intent with only the URL lets the system pick any handler, such as a
            // browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
