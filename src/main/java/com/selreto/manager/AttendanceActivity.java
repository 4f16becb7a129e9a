/*
 * Shows a driver's attendance for a chosen date range, both as a list and as a month-style
 * calendar dialog. The driver id comes from the launching intent and the token from shared
 * preferences; both dates default to today and can be changed through date pickers. Tapping fetch
 * sends the range to the server. On a successful reply it replaces the activity's list and hands a
 * copy to the adapter. The calendar button opens the dialog only when that list holds entries. The
 * dialog builds a seven-column grid from the list in code, with a Monday-first header and a
 * present or absent colour for each day.
 */
package com.selreto.manager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.AttendanceMonthlyRequest;
import com.selreto.manager.model.AttendanceMonthlyResponse;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * tvNoData and rvAttendance are toggled together: after every fetch callback exactly one of
     * them is visible.
     */
    private TextView tvStartDate, tvEndDate, tvNoData;
    private Button btnFetch;
    private RecyclerView rvAttendance;

    // Calendar Button Ka Variable
    private MaterialButton btnAttendanceCalendar;

    private DriverAttendanceAdapter adapter;
    /**
     * Last fetched days, in the order the server returned them. The calendar dialog reads this
     * list; the adapter is constructed with it but is later updated with copies.
     */
    private ArrayList<AttendanceMonthlyResponse.AttendanceDay> list = new ArrayList<>();

    private SharedPreferences sharedPreferences;
    /**
     * Empty defaults; onCreate sets both dates to today, and driverId stays empty when the intent
     * carries no driverId extra.
     */
    private String driverId = "", startDate = "", endDate = "", token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        // 1. Toolbar Setup
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // 2. SharePrefences & Data Intent Setup
        sharedPreferences = Const.getSharedPreferences(getApplicationContext());
        token = sharedPreferences.getString("TOKEN", "");

        Intent intent = getIntent();
        // A missing extra becomes an empty string rather than null before it goes into the
        // request.
        driverId = intent.getStringExtra("driverId") != null ? intent.getStringExtra("driverId") : "";

        // 3. Views Initialization
        tvStartDate = findViewById(R.id.tvStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        btnFetch = findViewById(R.id.btnFetch);
        btnAttendanceCalendar = findViewById(R.id.btnAttendanceCalendar);

        rvAttendance = findViewById(R.id.rvAttendance);
        tvNoData = findViewById(R.id.tvNoData);

        // 4. RecyclerView Adapter Setup
        rvAttendance.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DriverAttendanceAdapter(this, list);
        rvAttendance.setAdapter(adapter);

        // 5. Default Dates Setting
        startDate = getCurrentDate();
        // Both ends start on today, so an immediate fetch asks for a single day.
        endDate = startDate;
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        // 6. Click Listeners Binding
        tvStartDate.setOnClickListener(v -> showDatePicker(true));
        tvEndDate.setOnClickListener(v -> showDatePicker(false));
        btnFetch.setOnClickListener(v -> callAttendanceApi());

        // Custom Calendar Dialog Popup Trigger
        btnAttendanceCalendar.setOnClickListener(v -> {
            // Guarded because the dialog reads list.get(0) for its title and its first-column
            // offset; it opens only after a fetch has returned at least one day.
            if (list != null && !list.isEmpty()) {
                showAttendanceCalendarDialog();
            } else {
                Toast.makeText(this, "Pehle attendance fetch karein!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Today as yyyy-MM-dd in the US locale, so the digits stay ASCII whatever the device language;
     * the pickers produce the same format.
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(Calendar.getInstance().getTime());
    }

    private void showDatePicker(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today regardless of the current start or end value. DatePickerDialog
        // months are 0-based, hence month + 1: a January pick arrives as month 0 and is written as
        // 01.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            String selectedDate = year + "-" +
                    String.format(Locale.US, "%02d", (month + 1)) + "-" +
                    String.format(Locale.US, "%02d", dayOfMonth);

            if (isStart) {
                startDate = selectedDate;
                tvStartDate.setText(startDate);
            } else {
                endDate = selectedDate;
                tvEndDate.setText(endDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void callAttendanceApi() {
        // Fallback only; onCreate has already set both dates, so normally neither is empty here.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            startDate = getCurrentDate();
            endDate = startDate;
        }

        AttendanceMonthlyRequest request = new AttendanceMonthlyRequest(startDate, endDate, driverId);
        Gson gson = new Gson();
        // Serialised only for the log line; the call below is given the request object itself.
        String payloadJson = gson.toJson(request);
        Log.e("Payload", payloadJson);

        RetrofitService.RetrofitService().getMonthlyAttendance("Bearer " + token, request)
                .enqueue(new Callback<AttendanceMonthlyResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AttendanceMonthlyResponse> call, @NonNull Response<AttendanceMonthlyResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A reply without data or attendanceByDate is treated as an empty
                            // range rather than as an error.
                            if (response.body().data != null && response.body().data.attendanceByDate != null) {
                                list.clear();
                                list.addAll(response.body().data.attendanceByDate);
                                // The adapter receives a copy, so later clears of list do not
                                // change what it already holds.
                                adapter.updateList(new ArrayList<>(list));
                            } else {
                                list.clear();
                                adapter.updateList(new ArrayList<>());
                            }

                            if (list.isEmpty()) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rvAttendance.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rvAttendance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On an error status or an empty body, list is left unchanged, so the
                            // calendar button still opens with the previous results even though
                            // the list area shows no data.
                            tvNoData.setVisibility(View.VISIBLE);
                            rvAttendance.setVisibility(View.GONE);
                            Toast.makeText(AttendanceActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AttendanceMonthlyResponse> call, @NonNull Throwable t) {
                        // As in the error branch, list keeps any earlier results here.
                        tvNoData.setVisibility(View.VISIBLE);
                        rvAttendance.setVisibility(View.GONE);
                        Toast.makeText(AttendanceActivity.this, "API Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the whole dialog in code from list: a title, a legend, a weekday header grid, a day
     * grid with each cell coloured by its attendance flag, and a close button. Cells follow list
     * order, one per entry, so weekday alignment after the first cell holds only if the entries
     * are consecutive days.
     */
    private void showAttendanceCalendarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Main Calendar Layout Container
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(32, 32, 32, 32);

        // Background design setup logic
        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setColor(Color.parseColor("#0F172A"));
        dialogBg.setCornerRadius(28f);
        mainLayout.setBackground(dialogBg);

        String calendarTitle = "Attendance Calendar";
        // The title uses the first entry's month: its first seven characters (yyyy-MM) are parsed
        // and shown as the full month name and year; if parsing fails, the raw seven characters
        // are shown instead.
        if (list != null && !list.isEmpty() && list.get(0).date != null && list.get(0).date.length() >= 7) {
            try {
                SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                SimpleDateFormat sdfOut = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                Date dateObj = sdfIn.parse(list.get(0).date.substring(0, 7));
                calendarTitle = sdfOut.format(dateObj);
            } catch (Exception e) {
                calendarTitle = list.get(0).date.substring(0, 7);
            }
        }

        TextView tvCalTitle = new TextView(this);
        tvCalTitle.setText(calendarTitle);
        tvCalTitle.setTextSize(18);
        tvCalTitle.setTextColor(Color.parseColor("#F8FAFC"));
        tvCalTitle.setGravity(Gravity.CENTER);
        tvCalTitle.setPadding(0, 8, 0, 20);
        tvCalTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        mainLayout.addView(tvCalTitle);

        LinearLayout legend = new LinearLayout(this);
        legend.setOrientation(LinearLayout.HORIZONTAL);
        legend.setGravity(Gravity.CENTER);
        legend.setPadding(0, 0, 0, 24);

        TextView txtPresent = new TextView(this);
        txtPresent.setText("● Present ");
        txtPresent.setTextColor(Color.parseColor("#10B981"));
        txtPresent.setTextSize(13);
        txtPresent.setTypeface(null, android.graphics.Typeface.BOLD);

        TextView txtAbsent = new TextView(this);
        txtAbsent.setText("   ● Absent");
        txtAbsent.setTextColor(Color.parseColor("#EF4444"));
        txtAbsent.setTextSize(13);
        txtAbsent.setTypeface(null, android.graphics.Typeface.BOLD);

        legend.addView(txtPresent);
        legend.addView(txtAbsent);
        mainLayout.addView(legend);

        // Header and days are separate grids, both with seven columns of zero width and weight 1,
        // so their columns line up by equal width.
        GridLayout headerGrid = new GridLayout(this);
        headerGrid.setColumnCount(7);

        // Fixed Monday-first header row. Day cells below are laid out in list order, seven per
        // row, after blanks that put the first date under its weekday.
        String[] weekDays = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        for (String day : weekDays) {
            TextView tvWk = new TextView(this);
            tvWk.setText(day);
            tvWk.setGravity(Gravity.CENTER);
            tvWk.setTextSize(11);
            tvWk.setTextColor(Color.parseColor("#64748B"));
            tvWk.setTypeface(null, android.graphics.Typeface.BOLD);

            GridLayout.LayoutParams wkParams = new GridLayout.LayoutParams();
            wkParams.width = 0;
            wkParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            wkParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            wkParams.setMargins(4, 0, 4, 12);
            tvWk.setLayoutParams(wkParams);
            headerGrid.addView(tvWk);
        }
        mainLayout.addView(headerGrid);

        GridLayout calendarGrid = new GridLayout(this);
        calendarGrid.setColumnCount(7);

        // Monday is column 0, so a Tuesday first date gets one blank before it.
        int leadingBlanks = 0;
        try {
            Calendar firstDay = Calendar.getInstance();
            // Parsed as yyyy-MM-dd in the US locale; the title parse above uses the default
            // locale.
            firstDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(list.get(0).date));
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; adding 5 and taking mod 7 maps Monday
            // to 0 and Sunday to 6. For example, a Wednesday first date gives (4 + 5) % 7 = 2
            // blanks.
            leadingBlanks = (firstDay.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        } catch (Exception e) {
            // An unreadable first date starts in the first column.
        }
        for (int i = 0; i < leadingBlanks; i++) {
            calendarGrid.addView(blankDayCell());
        }

        for (AttendanceMonthlyResponse.AttendanceDay item : list) {
            TextView tvDay = new TextView(this);

            String dateNumber = "-";
            // In a yyyy-MM-dd date, characters 8 and 9 are the day of the month, so cells show two
            // digits with any leading zero. Shorter strings are shown whole, and a null date shows
            // a dash.
            if (item.date != null && item.date.length() >= 10) {
                dateNumber = item.date.substring(8, 10);
            } else if (item.date != null) {
                dateNumber = item.date;
            }

            tvDay.setText(dateNumber);
            tvDay.setGravity(Gravity.CENTER);
            tvDay.setTextSize(13);
            tvDay.setTextColor(Color.WHITE);
            tvDay.setTypeface(null, android.graphics.Typeface.BOLD);
            tvDay.setPadding(0, 20, 0, 20);

            GradientDrawable dayDrawable = new GradientDrawable();
            dayDrawable.setShape(GradientDrawable.RECTANGLE);
            dayDrawable.setCornerRadius(16f);

            // Two states only: a true flag is drawn green as present, and anything else is drawn
            // red as absent.
            if (item.attendance) {
                dayDrawable.setColor(Color.parseColor("#10B981"));
            } else {
                dayDrawable.setColor(Color.parseColor("#EF4444"));
            }
            tvDay.setBackground(dayDrawable);

            GridLayout.LayoutParams dayParams = new GridLayout.LayoutParams();
            dayParams.width = 0;
            dayParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            dayParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            dayParams.setMargins(6, 6, 6, 6);
            tvDay.setLayoutParams(dayParams);

            calendarGrid.addView(tvDay);
        }
        // Blanks fill the last row, so every column keeps its width under its header.
        while (calendarGrid.getChildCount() % 7 != 0) {
            calendarGrid.addView(blankDayCell());
        }
        mainLayout.addView(calendarGrid);

        Button btnClose = new Button(this);
        btnClose.setText("Close Calendar");
        btnClose.setTextColor(Color.WHITE);
        btnClose.setTextSize(14);

        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#1E293B"));
        btnBg.setCornerRadius(20f);
        btnClose.setBackground(btnBg);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        btnParams.setMargins(0, 24, 0, 0);
        btnClose.setLayoutParams(btnParams);
        mainLayout.addView(btnClose);

        builder.setView(mainLayout);
        // Created before the close listener is set, so the lambda can capture the dialog it
        // dismisses.
        AlertDialog calendarDialog = builder.create();

        if (calendarDialog.getWindow() != null) {
            // A transparent window background lets the rounded dark background of mainLayout show
            // its corners instead of the default dialog frame.
            calendarDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        btnClose.setOnClickListener(view -> calendarDialog.dismiss());
        calendarDialog.show();
    }

    /** An empty calendar cell that takes a column's share of the width, as the day cells do. */
    private TextView blankDayCell() {
        TextView tvBlank = new TextView(this);
        GridLayout.LayoutParams blankParams = new GridLayout.LayoutParams();
        blankParams.width = 0;
        blankParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
        blankParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        blankParams.setMargins(6, 6, 6, 6);
        tvBlank.setLayoutParams(blankParams);
        return tvBlank;
    }

    @Override
    public void onBackPressed() {
        // The toolbar's navigation click also calls this method, so the arrow behaves like the
        // back button and closes this screen.
        super.onBackPressed();
        finish();
    }
}
