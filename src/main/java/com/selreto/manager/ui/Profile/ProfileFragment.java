/*
 * Shows a paged list of drivers fetched from a server with a bearer token read from shared
 * preferences, and lets each row be edited or deleted. onViewCreated builds the list, adds a
 * floating Prev/Next bar in code and loads the first page through hitGetDriversApi. Adapter
 * callbacks reach onEditClick and onDeleteClick, which call hitEditDriverApi or
 * hitDeleteDriverApi; on success both reload currentPage. The fields currentPage, isLoading and
 * hasMoreData are shared by the loader, the scroll listener and the pagination buttons. Every
 * network callback checks getContext() before touching the UI, because a response can arrive after
 * the fragment is detached.
 */
package com.selreto.manager.ui.Profile;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.DriverAdapter;
import com.selreto.manager.AddEmployeeActivity;
import com.selreto.manager.DriverApplicationsActivity;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.R;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.DriverInfoModel.CommonResponse;
import com.selreto.manager.model.DriverInfoModel.DeleteDriverRequest;
import com.selreto.manager.model.DriverInfoModel.DriverListResponse;
import com.selreto.manager.model.DriverInfoModel.DriverModel;
import com.selreto.manager.model.DriverInfoModel.EditDriverRequest;
import com.selreto.manager.model.DriverInfoModel.EditDriverResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDriverEditClick so the adapter can send row edit and delete actions back here
 * through onEditClick and onDeleteClick.
 */
public class ProfileFragment extends Fragment implements OnDriverEditClick {

    private RecyclerView recyclerView;
    private SharedPreferences sharedPreferences;
    private CustomProgressDialog customProgressDialog;

    private DriverAdapter adapter;
    /**
     * This list is handed to the adapter and is only ever refilled in place with clear and addAll,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<DriverModel> driverList = new ArrayList<>();

    /**
     * Cached from the TOKEN preference. Each API method reads it again while it is empty, so a
     * token saved after the view was created is still picked up.
     */
    private String token = "";
    /**
     * The page on screen, 1-based. It changes only when a page has loaded.
     */
    private int currentPage = 1;
    /**
     * Page size sent to the server. It is also the threshold that decides hasMoreData.
     */
    private int limit = 10;
    /**
     * Sent with every list request. Nothing in this class assigns it another value.
     */
    private String searchQuery = "";
    /**
     * True only from the start of a list request until its callback runs. It blocks overlapping
     * list loads and the Prev/Next clicks, but the edit and delete calls do not set it.
     */
    private boolean isLoading = false;
    /**
     * Decides whether Next is offered. It is set from the size of the last page that loaded, or
     * cleared by an empty result.
     */
    private boolean hasMoreData = true;

    private ExtendedFloatingActionButton fabNextPage;
    private ExtendedFloatingActionButton fabPrevPage;
    private LinearLayout paginationContainer;
    private MaterialButton btnAddEmployee;
    private MaterialButton btnLeaveStatus;

    /**
     * Passing the layout id to Fragment lets the base class inflate fragment_order_history, so no
     * onCreateView is needed.
     */
    public ProfileFragment() {
        super(R.layout.fragment_order_history);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sharedPreferences = Const.getSharedPreferences(requireContext());
        customProgressDialog = new CustomProgressDialog(requireContext());
        token = sharedPreferences.getString("TOKEN", "");

        recyclerView = view.findViewById(R.id.rvStudents);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new DriverAdapter(requireContext(), driverList, this);
        recyclerView.setAdapter(adapter);

        btnAddEmployee = view.findViewById(R.id.btnAddEmployee);
        // The button may be missing from the inflated layout; in that case no listener is
        // attached.
        if (btnAddEmployee != null) {
            btnAddEmployee.setOnClickListener(v -> {
                startActivity(new Intent(requireContext(), AddEmployeeActivity.class));
            });
        }

        btnLeaveStatus = view.findViewById(R.id.btnLeaveStatus);
        if (btnLeaveStatus != null) {
            btnLeaveStatus.setOnClickListener(v -> {
                Toast.makeText(requireContext(), "Opening Leave Status...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(requireContext(), DriverApplicationsActivity.class));
            });
        }

        // Built before the first load so that onResponse can find the bar, label its buttons and
        // show it.
        setupLeftSidePaginationControls(view);

        // The pagination bar's visibility is re-evaluated on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkAndTogglePaginationVisibility();
            }
        });

        // currentPage starts at 1, so this first request asks for page 1.
        hitGetDriversApi(currentPage);
    }

    /**
     * Shows the bar when no load is running, the list has rows, and the list cannot scroll, its
     * end is visible, or a page after the first is on screen. It hides the bar only on page 1
     * while the user is partway down the list; in all other cases the visibility stays as it was.
     * Example: with 10 rows and 6 visible from position 0, 6+0 < 10, so the bar is hidden. From
     * position 4, 6+4 >= 10, so it is shown.
     */
    private void checkAndTogglePaginationVisibility() {
        if (paginationContainer == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Direction 1 checks whether the list can scroll down and -1 whether it can scroll up; if
        // neither is possible, every row already fits on screen.
        boolean isScrollable = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
        // The >= 0 test excludes NO_POSITION (-1), which is returned when no row has been laid out
        // yet.
        boolean isReachedBottom = (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0;

        if (!isLoading && totalItemCount > 0 && (!isScrollable || isReachedBottom || currentPage > 1)) {
            paginationContainer.setVisibility(View.VISIBLE);
        } else if (isScrollable && !isReachedBottom && currentPage == 1) {
            paginationContainer.setVisibility(View.GONE);
        }
    }

    private void setupLeftSidePaginationControls(View rootView) {
        // When the fragment is detached the bar is never built, and paginationContainer stays
        // null; every other use of it checks for null.
        if (getContext() == null) return;

        // Converts dp to pixels. At density 2.0, the 12dp margin is 24 px and the 90dp bottom
        // margin is 180 px.
        float density = getResources().getDisplayMetrics().density;

        paginationContainer = new LinearLayout(requireContext());
        paginationContainer.setOrientation(LinearLayout.HORIZONTAL);
        paginationContainer.setVisibility(View.GONE);

        // These params place the bar at the bottom start corner, which a FrameLayout parent
        // honours.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        containerParams.gravity = Gravity.START | Gravity.BOTTOM;

        int margin12 = (int) (12 * density);
        int bottomMargin = (int) (90 * density);

        containerParams.setMargins(margin12, margin12, margin12, bottomMargin);
        paginationContainer.setLayoutParams(containerParams);

        fabPrevPage = new ExtendedFloatingActionButton(requireContext());
        fabPrevPage.setText("Prev");
        fabPrevPage.setTextSize(12f);
        // Starts hidden because page 1 has no previous page.
        fabPrevPage.setVisibility(View.GONE);

        LinearLayout.LayoutParams prevBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        int margin6 = (int) (6 * density);

        prevBtnParams.setMargins(0, 0, margin6, 0);
        fabPrevPage.setLayoutParams(prevBtnParams);

        // The bar is hidden before the request so it cannot be tapped again until onResponse shows
        // it. currentPage itself changes only if the requested page comes back with rows.
        fabPrevPage.setOnClickListener(v -> {
            if (!isLoading && currentPage > 1) {
                hidePaginationContainer();
                hitGetDriversApi(currentPage - 1);
            }
        });

        fabNextPage = new ExtendedFloatingActionButton(requireContext());
        // This label assumes page 1 is on screen. updatePaginationButtonStates replaces it after
        // every successful load.
        fabNextPage.setText("Next (Page 2)");
        fabNextPage.setTextSize(12f);

        LinearLayout.LayoutParams nextBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        fabNextPage.setLayoutParams(nextBtnParams);

        fabNextPage.setOnClickListener(v -> {
            if (!isLoading && hasMoreData) {
                hidePaginationContainer();
                hitGetDriversApi(currentPage + 1);
            }
        });

        paginationContainer.addView(fabPrevPage);
        paginationContainer.addView(fabNextPage);

        // The bar is attached only when the root view is a ViewGroup; otherwise it is built but
        // never shown.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(paginationContainer);
        }
    }

    private void hidePaginationContainer() {
        if (paginationContainer != null) {
            paginationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The labels name the page each button leads to. With currentPage 3, they read "Prev (Page 2)"
     * and "Next (Page 4)".
     */
    private void updatePaginationButtonStates() {
        if (fabPrevPage == null || fabNextPage == null) return;

        if (currentPage > 1) {
            fabPrevPage.setVisibility(View.VISIBLE);
            fabPrevPage.setText("Prev (Page " + (currentPage - 1) + ")");
        } else {
            fabPrevPage.setVisibility(View.GONE);
        }

        if (hasMoreData) {
            fabNextPage.setVisibility(View.VISIBLE);
            fabNextPage.setText("Next (Page " + (currentPage + 1) + ")");
        } else {
            fabNextPage.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the given page and makes it currentPage only if the server returns rows for it. Two
     * guards run first: a missing token aborts with a toast, and a load already in progress aborts
     * silently.
     */
    private void hitGetDriversApi(int page) {
        if (token == null || token.isEmpty()) {
            token = sharedPreferences.getString("TOKEN", "");
        }

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isLoading) return;

        // Set before enqueueing so that scrolls and button taps during the request neither stack a
        // second load nor show the bar.
        isLoading = true;
        customProgressDialog.show();

        RetrofitService.RetrofitService()
                .getDrivers(
                        "Bearer " + token,
                        page,
                        limit,
                        searchQuery
                )
                .enqueue(new Callback<DriverListResponse>() {
                    @Override
                    public void onResponse(Call<DriverListResponse> call, Response<DriverListResponse> response) {
                        // The dialog and the flag are reset before the context check, so a
                        // response that arrives after detach does not leave isLoading stuck at
                        // true.
                        customProgressDialog.dismissDialog();
                        isLoading = false;
                        if (getContext() == null) return;

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // With no data or no driver list in the body, the method returns
                            // without updating the buttons; a bar hidden by a Prev/Next tap stays
                            // hidden.
                            if (response.body().getData() == null || response.body().getData().getDrivers() == null) {
                                return;
                            }

                            List<DriverModel> newDrivers = response.body().getData().getDrivers();

                            if (newDrivers.isEmpty()) {
                                // Hides Next once updatePaginationButtonStates runs below.
                                hasMoreData = false;
                                Toast.makeText(requireContext(), "No more drivers available", Toast.LENGTH_SHORT).show();
                                // An empty page asked for by Next or Prev leaves the page on
                                // screen as it is. When the page on screen itself comes back empty
                                // (its last driver was deleted), its rows go and the page before it
                                // is loaded.
                                if (page == currentPage) {
                                    driverList.clear();
                                    adapter.notifyDataSetChanged();
                                    // The recursive call runs because isLoading is already false.
                                    // Example: deleting the only driver on page 3 reloads page 3
                                    // empty, which clears the rows and then requests page 2.
                                    if (page > 1) hitGetDriversApi(page - 1);
                                }
                            } else {
                                currentPage = page;
                                driverList.clear();
                                driverList.addAll(newDrivers);
                                adapter.notifyDataSetChanged();
                                // Starts the new page at its first row.
                                recyclerView.scrollToPosition(0);

                                // Only a full page suggests another may exist. With limit 10, 10
                                // rows keep Next visible and 7 rows hide it. If the last page
                                // holds exactly 10 rows, the next request comes back empty and
                                // goes through the empty-page branch above.
                                hasMoreData = newDrivers.size() >= limit;
                            }

                            // Runs for both empty and non-empty results, so the labels always
                            // match currentPage and hasMoreData.
                            updatePaginationButtonStates();

                            // After every successful load the bar is shown, whatever the scroll
                            // position.
                            if (paginationContainer != null) {
                                paginationContainer.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // On an HTTP error or a body that reports failure, the page and rows
                            // stay as they were, and a bar hidden by a Prev/Next tap stays hidden.
                            Toast.makeText(requireContext(), "Server Error : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverListResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        isLoading = false;
                        if (getContext() == null) return;
                        Toast.makeText(requireContext(), "API Failed : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds an edit form in code, prefilled from the driver, and shows it in a dialog; null shift
     * values become empty text.
     */
    @Override
    public void onEditClick(DriverModel driver) {

        if (getContext() == null) return;

        Context context = requireActivity();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padding24 = (int) (24 * density);
        layout.setPadding(padding24, padding24, padding24, 0);

        // One params object sets a top margin for every field except the name field, which keeps
        // the default params and so has no margin.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        int margin10 = (int) (10 * density);
        params.setMargins(0, margin10, 0, 0);

        EditText etName = new EditText(context);
        etName.setHint("Driver Name");
        etName.setText(driver.getDriverName());
        layout.addView(etName);

        EditText etMobile = new EditText(context);
        etMobile.setHint("Mobile Number");
        etMobile.setText(driver.getMobile());
        etMobile.setLayoutParams(params);
        layout.addView(etMobile);

        EditText etShift = new EditText(context);
        etShift.setHint("Shift (e.g. Morning / Night)");
        etShift.setText(driver.getShift() != null ? driver.getShift() : "");
        etShift.setLayoutParams(params);
        layout.addView(etShift);

        final EditText etShiftStart = new EditText(context);
        etShiftStart.setHint("Select Shift Start Time");
        // Making the field unfocusable means a tap opens the time picker instead of the keyboard,
        // so its text changes only through the picker.
        etShiftStart.setFocusable(false);
        etShiftStart.setClickable(true);
        etShiftStart.setText(driver.getShiftStartTime() != null ? driver.getShiftStartTime() : "");
        etShiftStart.setLayoutParams(params);
        etShiftStart.setOnClickListener(v -> showTimePickerDialog(etShiftStart));
        layout.addView(etShiftStart);

        final EditText etShiftEnd = new EditText(context);
        etShiftEnd.setHint("Select Shift End Time");
        etShiftEnd.setFocusable(false);
        etShiftEnd.setClickable(true);
        etShiftEnd.setText(driver.getShiftEndTime() != null ? driver.getShiftEndTime() : "");
        etShiftEnd.setLayoutParams(params);
        etShiftEnd.setOnClickListener(v -> showTimePickerDialog(etShiftEnd));
        layout.addView(etShiftEnd);

        CheckBox cbOvertime = new CheckBox(context);
        cbOvertime.setText("Allow Overtime");
        cbOvertime.setChecked(driver.isOvertimeAllowed());
        cbOvertime.setLayoutParams(params);
        layout.addView(cbOvertime);

        // The Update button gets a null listener here and its real listener after show(). That
        // stops the dialog from closing on its own when validation fails; getButton returns null
        // until the dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("Edit Driver Details")
                .setView(layout)
                .setPositiveButton("Update", null)
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create();

        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String shift = etShift.getText().toString().trim();
            String sTime = etShiftStart.getText().toString().trim();
            String eTime = etShiftEnd.getText().toString().trim();
            boolean overtime = cbOvertime.isChecked();

            // Only the name and the mobile number are required; shift and times may be sent as
            // empty strings.
            if (name.isEmpty()) {
                etName.setError("Name required");
                return;
            }

            if (mobile.isEmpty()) {
                etMobile.setError("Mobile number required");
                return;
            }

            // The dialog closes before the request is sent, so the edited values are not kept if
            // the update fails.
            alertDialog.dismiss();

            hitEditDriverApi(
                    driver.getId(),
                    name,
                    mobile,
                    shift,
                    sTime,
                    eTime,
                    overtime
            );
        });
    }

    /**
     * Opens a 24-hour picker at the current time and writes the chosen time as two-digit hours and
     * minutes, for example 9:05 becomes "09:05".
     */
    private void showTimePickerDialog(EditText targetEditText) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(
                requireContext(),
                (view, hourOfDay, selectedMinute) -> {
                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, selectedMinute);
                    targetEditText.setText(formattedTime);
                },
                hour,
                minute,
                true
        );
        timePickerDialog.show();
    }

    /**
     * Deletes at once, with no confirmation step. The toast appears even when the id is null and
     * no request is sent.
     */
    @Override
    public void onDeleteClick(DriverModel driver) {
        Toast.makeText(requireContext(), "Deleting : " + driver.getDriverName(), Toast.LENGTH_SHORT).show();
        if (driver.getId() != null) {
            hitDeleteDriverApi(driver.getId());
        }
    }

    /**
     * Sends the edited fields for one driver id and reloads currentPage on success. It does not
     * check or set isLoading, so if a list load is running, the reload returns without doing
     * anything.
     */
    private void hitEditDriverApi(
            String driverId,
            String driverName,
            String mobile,
            String shift,
            String shiftStartTime,
            String shiftEndTime,
            boolean overtimeAllowed
    ) {
        if (token == null || token.isEmpty()) {
            token = sharedPreferences.getString("TOKEN", "");
        }

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        customProgressDialog.show();

        EditDriverRequest.DriverData driverData = new EditDriverRequest.DriverData(
                driverName,
                mobile,
                shift,
                shiftStartTime,
                shiftEndTime,
                overtimeAllowed
        );

        // The request pairs the driver id with the edited fields.
        EditDriverRequest request = new EditDriverRequest(driverId, driverData);

        RetrofitService.RetrofitService()
                .editDriver("Bearer " + token, request)
                .enqueue(new Callback<EditDriverResponse>() {
                    @Override
                    public void onResponse(Call<EditDriverResponse> call, Response<EditDriverResponse> response) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;

                        // Success here means an HTTP success whose body reports success, as in
                        // delete.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(requireContext(), "Driver Updated Successfully", Toast.LENGTH_SHORT).show();
                            // Reloading the current page shows the saved values in the list.
                            hitGetDriversApi(currentPage);
                        } else {
                            Toast.makeText(requireContext(), "Update Failed Code : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<EditDriverResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;
                        Toast.makeText(requireContext(), "API Failed : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends a delete request for one driver id and, on success, reloads currentPage so the list
     * matches the server.
     */
    private void hitDeleteDriverApi(String driverId) {
        if (token == null || token.isEmpty()) {
            token = sharedPreferences.getString("TOKEN", "");
        }

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        customProgressDialog.show();

        DeleteDriverRequest request = new DeleteDriverRequest(driverId);

        RetrofitService.RetrofitService()
                .deleteDriver("Bearer " + token, request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // Shows the server's message when it has one, and otherwise a fixed
                            // text.
                            Toast.makeText(requireContext(), response.body().getMessage() != null ? response.body().getMessage() : "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            // If the deleted driver was the last row on a page after the first,
                            // the reload comes back empty and the empty-page branch in
                            // hitGetDriversApi moves back one page.
                            hitGetDriversApi(currentPage);
                        } else {
                            Toast.makeText(requireContext(), "Delete failed : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;
                        // Unlike the other failure handlers, this toast shows only the exception
                        // message, with no prefix.
                        Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
