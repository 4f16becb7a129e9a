/*
 * Shows the driver list one server page at a time and lets the user edit or delete each driver.
 * onViewCreated reads the bearer token from shared preferences, binds the recycler view to an
 * adapter over driverList, builds a floating Prev/Next bar in code and loads page 1.
 * hitGetDriversApi is the only code that replaces driverList and sets currentPage. Edit and delete
 * send their own requests and then reload the current page through it. isLoading, currentPage and
 * hasMoreData are shared by the fetch callbacks, the bar's buttons and the scroll listener that
 * decides when the bar shows.
 */
package com.selreto.manager.ui.Attendance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.AttendanceAdapter;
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
import com.selreto.manager.ui.Profile.OnDriverEditClick;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDriverEditClick, and onViewCreated passes this fragment to the adapter, so edit and
 * delete taps on a row come back to onEditClick and onDeleteClick.
 */
public class AttendanceFragment extends Fragment implements OnDriverEditClick {

    private RecyclerView recyclerView;
    private AttendanceAdapter adapter;

    /**
     * Holds the rows of the page on screen. Only the fetch callback changes it, clearing and
     * refilling it in place before notifying the adapter.
     */
    private ArrayList<DriverModel> driverList = new ArrayList<>();

    private SharedPreferences sharedPreferences;
    /**
     * Starts empty. Each request method re-reads it from preferences while it is still empty, so a
     * token saved after this fragment was created is still picked up.
     */
    private String token = "";

    private MaterialButton btnAddEmployee, btnLeaveStatus;

    // Pagination UI Elements
    private ExtendedFloatingActionButton fabNextPage, fabPrevPage;
    /**
     * Created in code rather than in the layout, and stays null if no context was available during
     * setup. Every method that touches it checks for null first.
     */
    private LinearLayout paginationContainer;

    private CustomProgressDialog customProgressDialog;

    // Pagination Variables
    private int currentPage = 1;
    /**
     * Page size sent to the server. A page shorter than this marks the end of the data.
     */
    private int limit = 10;
    /**
     * Sent with every list request as the search parameter.
     */
    private String searchQuery = "";
    /**
     * Set only by the page fetch and cleared in both of its callbacks. It blocks overlapping page
     * loads and keeps the bar from showing mid-load.
     */
    private boolean isLoading = false;
    /**
     * Controls whether Next is shown. It is recomputed from the size of each non-empty page and
     * cleared by any empty reply.
     */
    private boolean hasMoreData = true;

    /**
     * Passing the layout id to the Fragment constructor lets the base class inflate it, so the
     * view first reaches this class in onViewCreated.
     */
    public AttendanceFragment() {
        super(R.layout.fragment_order_history);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sharedPreferences = Const.getSharedPreferences(requireContext());
        customProgressDialog = new CustomProgressDialog(requireContext());

        token = sharedPreferences.getString("TOKEN", "");

        btnAddEmployee = view.findViewById(R.id.btnAddEmployee);
        // The null checks let the same code run on a layout without these buttons; a missing
        // button is simply left unwired.
        if (btnAddEmployee != null) {
            btnAddEmployee.setOnClickListener(v -> {
                startActivity(new Intent(requireContext(), AddEmployeeActivity.class));
            });
        }

        btnLeaveStatus = view.findViewById(R.id.btnLeaveStatus);
        if (btnLeaveStatus != null) {
            btnLeaveStatus.setOnClickListener(v -> {
                startActivity(new Intent(requireContext(), DriverApplicationsActivity.class));
            });
        }

        recyclerView = view.findViewById(R.id.rvStudents);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The adapter gets the same driverList reference that the fetch callback later clears and
        // refills before calling notifyDataSetChanged.
        adapter = new AttendanceAdapter(requireContext(), driverList, this);
        recyclerView.setAdapter(adapter);

        // Setup Code for Left-side Pagination Controls
        setupLeftSidePaginationControls(view);

        // Re-evaluates the pagination bar on each scroll event, so it can appear once the user
        // reaches the end of a long page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkAndTogglePaginationVisibility();
            }
        });

        // First load. currentPage is still 1, so this asks for page 1.
        hitGetDriversApi(currentPage);
    }

    /**
     * Decides whether the Prev/Next bar should show from the scroll position. The bar is shown
     * when nothing is loading, the list has rows, and the list either fits on screen, is scrolled
     * to its last row, or is past page 1.
     */
    private void checkAndTogglePaginationVisibility() {
        if (paginationContainer == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // False when every row fits on screen. In that case the user cannot scroll to the end,
            // so the bar is shown straight away.
            boolean isScrollable = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
            // For example, with 10 rows, 7 visible and the first visible at position 3, 7 + 3 = 10
            // reaches the total, so the last row is on screen. A position of -1 means no row is
            // laid out and never counts.
            boolean isAtOrBelowLastItem = (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0;

            if (!isLoading && totalItemCount > 0
                    && (!isScrollable || isAtOrBelowLastItem || currentPage > 1)) {
                paginationContainer.setVisibility(View.VISIBLE);
            } else if (isScrollable && !isAtOrBelowLastItem && currentPage == 1) {
                // Hidden only on page 1 while the user is part way down a scrollable list. If
                // neither branch matches, for example while a page is loading, the current
                // visibility is left as it is.
                paginationContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the bar in code: a horizontal row holding Prev and Next, placed at the bottom-start
     * corner of the root view and hidden until the first page arrives.
     */
    private void setupLeftSidePaginationControls(View rootView) {
        if (getContext() == null) return;

        // Converts dp to pixels, so at a density of 2.0 the 12dp margin becomes 24 pixels.
        float density = getResources().getDisplayMetrics().density;

        paginationContainer = new LinearLayout(requireContext());
        paginationContainer.setOrientation(LinearLayout.HORIZONTAL);
        paginationContainer.setVisibility(View.GONE);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.gravity = Gravity.BOTTOM | Gravity.START;
        int margin12 = (int) (12 * density);

        // The larger bottom margin holds the bar 90dp above the bottom edge instead of 12dp.
        containerParams.setMargins(margin12, margin12, margin12, (int) (90 * density));
        paginationContainer.setLayoutParams(containerParams);

        fabPrevPage = new ExtendedFloatingActionButton(requireContext());
        fabPrevPage.setText("Prev");
        fabPrevPage.setTextSize(12f);
        // Hidden at first because the first load is page 1, which has no earlier page.
        fabPrevPage.setVisibility(View.GONE);
        LinearLayout.LayoutParams prevParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        prevParams.setMargins(0, 0, (int)(6 * density), 0);
        fabPrevPage.setLayoutParams(prevParams);
        fabPrevPage.setOnClickListener(v -> {
            if (!isLoading && currentPage > 1) {
                // currentPage changes only when the page has loaded, so after a failed fetch it
                // still names the page on screen.
                // The bar stays hidden while the page loads. Only a successful fetch shows it
                // again. After a failure it returns only through the scroll check.
                hidePaginationContainer();
                hitGetDriversApi(currentPage - 1);
            }
        });

        fabNextPage = new ExtendedFloatingActionButton(requireContext());
        // The starting label matches currentPage 1. Later labels come from
        // updatePaginationButtonStates.
        fabNextPage.setText("Next (Page 2)");
        fabNextPage.setTextSize(12f);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        fabNextPage.setLayoutParams(nextParams);
        fabNextPage.setOnClickListener(v -> {
            // Like Prev, this asks for the page next to currentPage without changing it. The
            // number moves only when that page comes back with rows.
            if (!isLoading && hasMoreData) {
                hidePaginationContainer();
                hitGetDriversApi(currentPage + 1);
            }
        });

        paginationContainer.addView(fabPrevPage);
        paginationContainer.addView(fabNextPage);

        // If the root view is not a ViewGroup, the bar is built but never attached, so later
        // visibility changes have no visible effect.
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
     * Each label names the page it leads to. On page 3 with more data, the buttons read "Prev
     * (Page 2)" and "Next (Page 4)". On page 1, or after a short page, the matching button is
     * hidden.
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
     * Requests one page of drivers and, on success, either replaces the rows and moves currentPage
     * or handles an empty page. The page argument may differ from currentPage; they differ for
     * Next and Prev and match for a reload.
     */
    private void hitGetDriversApi(int page) {
        if (token == null || token.isEmpty()) {
            token = sharedPreferences.getString("TOKEN", "");
        }

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Drops the call while another page is loading. This also drops the reload that follows an
        // edit or delete if a page fetch is still running.
        if (isLoading) return;
        isLoading = true;

        customProgressDialog.show();

        RetrofitService.RetrofitService()
                .getDrivers("Bearer " + token, page, limit, searchQuery)
                .enqueue(new Callback<DriverListResponse>() {
                    @Override
                    public void onResponse(Call<DriverListResponse> call, Response<DriverListResponse> response) {
                        // The dialog is dismissed before the detach check, so it is closed even
                        // when the fragment has left its activity.
                        customProgressDialog.dismissDialog();
                        // Cleared before the empty-page branch below, because that branch may call
                        // this method again and would otherwise return at the loading guard.
                        isLoading = false;
                        // Once the fragment is detached, requireContext would throw, so the reply
                        // is dropped without touching the UI.
                        if (getContext() == null) return;

                        // A 2xx reply whose body reports failure goes to the error toast, which
                        // then shows a code such as 200. A successful reply with no data or driver
                        // list changes nothing and shows no message.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            if (response.body().getData() != null && response.body().getData().getDrivers() != null) {
                                List<DriverModel> fetchedList = response.body().getData().getDrivers();

                                // An empty page asked for by Next or Prev keeps the rows and
                                // page number on screen and hides Next. For example, on page 3 with 10 rows, Next
                                // asks for page 4, gets nothing, and stays on 3. When the page on
                                // screen itself comes back empty (its last driver was deleted), its
                                // rows go and the page before it is loaded.
                                if (fetchedList.isEmpty()) {
                                    hasMoreData = false;
                                    Toast.makeText(requireContext(), "No more drivers available", Toast.LENGTH_SHORT).show();
                                    // On page 1 an empty reply just clears the list, and no
                                    // earlier page is requested.
                                    if (page == currentPage) {
                                        driverList.clear();
                                        adapter.notifyDataSetChanged();
                                        if (page > 1) hitGetDriversApi(page - 1);
                                    }
                                } else {
                                    // The only place currentPage changes, so it always names a
                                    // page that arrived with rows.
                                    currentPage = page;
                                    driverList.clear();
                                    driverList.addAll(fetchedList);
                                    adapter.notifyDataSetChanged();

                                    // A new page starts at its top rather than at the scroll
                                    // offset of the previous page.
                                    recyclerView.scrollToPosition(0);

                                    // If fetched list is smaller than limit, it's the last page
                                    if (fetchedList.size() < limit) {
                                        // For example, 7 rows with a limit of 10 marks the last
                                        // page and hides Next. A final page of exactly 10 rows
                                        // still shows Next, and that request then comes back empty
                                        // and goes through the branch above.
                                        hasMoreData = false;
                                    } else {
                                        hasMoreData = true;
                                    }
                                }

                                // Update button texts and show container
                                updatePaginationButtonStates();
                                // Shown after every successful reply with a driver list, including
                                // an empty one, so the user can still step back.
                                if (paginationContainer != null) {
                                    paginationContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(requireContext(), "Server Error : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverListResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        // Clearing the flag lets the buttons work again. currentPage is untouched,
                        // so a retry asks for the same target page.
                        isLoading = false;
                        if (getContext() == null) return;
                        Toast.makeText(requireContext(), "API Failed : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds an edit dialog in code, with fields pre-filled from the model. On a valid submit it
     * closes and sends the new values to hitEditDriverApi.
     */
    public void openEditPopup(DriverModel model) {
        if (getContext() == null) return;

        Context context = requireActivity();

        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);

        // Converts dp to pixels; at density 3.0 the 24dp padding becomes 72 pixels on the left,
        // top and right.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        layout.setPadding(padding, padding, padding, 0);

        // Common layout parameter with 10dp top margin
        android.widget.LinearLayout.LayoutParams inputLayoutParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        int topMargin = (int) (10 * density);
        inputLayoutParams.setMargins(0, topMargin, 0, 0);

        // 1. Driver Name
        final android.widget.EditText nameInput = new android.widget.EditText(context);
        nameInput.setHint("Driver Name");
        nameInput.setText(model.getDriverName());
        // Added without inputLayoutParams, so the first field has no 10dp top margin, unlike the
        // fields below it.
        layout.addView(nameInput);

        // 2. Mobile Number
        final android.widget.EditText mobileInput = new android.widget.EditText(context);
        mobileInput.setHint("Mobile Number");
        mobileInput.setText(model.getMobile());
        mobileInput.setLayoutParams(inputLayoutParams);
        layout.addView(mobileInput);

        // 3. Shift
        final android.widget.EditText shiftInput = new android.widget.EditText(context);
        shiftInput.setHint("Shift (e.g. morning/evening)");
        // A null shift, start time or end time shows as an empty field rather than passing null to
        // setText.
        shiftInput.setText(model.getShift() != null ? model.getShift() : "");
        shiftInput.setLayoutParams(inputLayoutParams);
        layout.addView(shiftInput);

        // 4. Shift Start Time (TimePicker trigger)
        final android.widget.EditText startTimeInput = new android.widget.EditText(context);
        startTimeInput.setHint("Select Shift Start Time");
        // Not focusable, so a tap opens the time picker instead of the keyboard, and the value can
        // only be set through the picker.
        startTimeInput.setFocusable(false);
        startTimeInput.setClickable(true);
        startTimeInput.setText(model.getShiftStartTime() != null ? model.getShiftStartTime() : "");
        startTimeInput.setLayoutParams(inputLayoutParams);

        startTimeInput.setOnClickListener(v -> showTimePickerDialog(startTimeInput));
        layout.addView(startTimeInput);

        // 5. Shift End Time (TimePicker trigger)
        final android.widget.EditText endTimeInput = new android.widget.EditText(context);
        endTimeInput.setHint("Select Shift End Time");
        endTimeInput.setFocusable(false);
        endTimeInput.setClickable(true);
        endTimeInput.setText(model.getShiftEndTime() != null ? model.getShiftEndTime() : "");
        endTimeInput.setLayoutParams(inputLayoutParams);

        endTimeInput.setOnClickListener(v -> showTimePickerDialog(endTimeInput));
        layout.addView(endTimeInput);

        // 6. Overtime Checkbox Allowed
        final android.widget.CheckBox overtimeCheckBox = new android.widget.CheckBox(context);
        overtimeCheckBox.setText("Allow Overtime");
        overtimeCheckBox.setChecked(model.isOvertimeAllowed());
        overtimeCheckBox.setLayoutParams(inputLayoutParams);
        layout.addView(overtimeCheckBox);

        // Positive button listener is set after show() so invalid input keeps the dialog open
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle("Edit Driver Details")
                .setView(layout)
                .setPositiveButton("Update", null)
                .setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss())
                .create();

        dialog.show();
        // getButton returns the button only after show() has built the dialog, so this lookup has
        // to come after the show call.
        android.widget.Button positiveButton = dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);

        positiveButton.setOnClickListener(v -> {
            // Values are trimmed, so a name of only spaces counts as empty. Shift and times may
            // stay empty and are sent that way.
            String newDriverName = nameInput.getText().toString().trim();
            String newMobile = mobileInput.getText().toString().trim();
            String newShift = shiftInput.getText().toString().trim();
            String newShiftStartTime = startTimeInput.getText().toString().trim();
            String newShiftEndTime = endTimeInput.getText().toString().trim();
            boolean isOvertimeAllowed = overtimeCheckBox.isChecked();

            // Returning without dismiss keeps the dialog open with the error shown on the field.
            // Only name and mobile are required.
            if (newDriverName.isEmpty()) {
                nameInput.setError("Name required");
                return;
            }
            if (newMobile.isEmpty()) {
                mobileInput.setError("Mobile number required");
                return;
            }

            // The dialog closes before the request is sent, so a failed update leaves the entered
            // values behind with only a toast.
            dialog.dismiss();
            hitEditDriverApi(model.getId(), newDriverName, newMobile, newShift, newShiftStartTime, newShiftEndTime, isOvertimeAllowed);
        });
    }

    /**
     * Helper method: Shows a native Time Picker Dialog
     */
    private void showTimePickerDialog(final android.widget.EditText editText) {
        // The picker opens at the device's current time, not at the time already in the field.
        final java.util.Calendar c = java.util.Calendar.getInstance();
        int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = c.get(java.util.Calendar.MINUTE);

        android.app.TimePickerDialog timePickerDialog = new android.app.TimePickerDialog(requireContext(),
                (view, selectedHour, selectedMinute) -> {
                    // Format the selected time as "HH:mm"
                    String formattedTime = String.format(java.util.Locale.getDefault(), "%02d:%02d", selectedHour, selectedMinute);
                    // Zero-padded two-digit fields, so 9 hours and 5 minutes becomes "09:05".
                    editText.setText(formattedTime);
                }, hour, minute, true); // True uses 24-hour format
        timePickerDialog.show();
    }

    // ================= EDIT CLICK =================
    @Override
    public void onEditClick(DriverModel model) {
        // Called from the adapter with the tapped row's model.
        openEditPopup(model);
    }

    // ================= DELETE CLICK =================
    @Override
    public void onDeleteClick(DriverModel model) {
        // Deletes at once with no confirmation step. A model without an id only gets a toast, and
        // no request is made.
        if (model.getId() != null) {
            Toast.makeText(requireContext(), "Deleting: " + model.getDriverName(), Toast.LENGTH_SHORT).show();
            hitDeleteDriverApi(model.getId());
        } else {
            Toast.makeText(requireContext(), "Driver ID is missing!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the edited fields for one driver id and reloads the current page if the server reports
     * success.
     */
    private void hitEditDriverApi(String driverId, String driverName, String mobile, String shift,
                                  String shiftStartTime, String shiftEndTime, boolean isOvertimeAllowed) {

        if (token == null || token.isEmpty()) {
            token = sharedPreferences.getString("TOKEN", "");
        }

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // No isLoading guard here, so an edit can run alongside a page fetch. The reload on
        // success is then dropped by that guard in hitGetDriversApi.
        customProgressDialog.show();

        EditDriverRequest.DriverData driverData = new EditDriverRequest.DriverData(
                driverName, mobile, shift, shiftStartTime, shiftEndTime, isOvertimeAllowed);
        EditDriverRequest request = new EditDriverRequest(driverId, driverData);

        RetrofitService.RetrofitService()
                .editDriver("Bearer " + token, request)
                .enqueue(new Callback<EditDriverResponse>() {
                    @Override
                    public void onResponse(Call<EditDriverResponse> call, Response<EditDriverResponse> response) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;

                        // A 2xx reply can still report failure in its body, as in delete.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(requireContext(), "Driver Updated Successfully", Toast.LENGTH_SHORT).show();
                            hitGetDriversApi(currentPage); // Reload the current page after a successful update
                        } else {
                            // The HTTP code is shown even when the failure came from the body flag
                            // on a 2xx reply.
                            Toast.makeText(requireContext(), "Update Failed : " + response.code(), Toast.LENGTH_SHORT).show();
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
     * Sends a delete for one driver id and reloads the current page when the server reports
     * success.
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

        DeleteDriverRequest deleteRequest = new DeleteDriverRequest(driverId);

        RetrofitService.RetrofitService()
                .deleteDriver("Bearer " + token, deleteRequest)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;

                        // A 2xx body with a false flag shows the server's message. Only non-2xx
                        // replies fall through to the code-only toast.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isSuccess()) {
                                Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // If this removed the last driver on its page, the reload comes
                                // back empty and hitGetDriversApi clears the rows and loads the
                                // page before it.
                                hitGetDriversApi(currentPage); // Reload the current page after deletion
                            } else {
                                Toast.makeText(requireContext(), "Delete failed: " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached on non-2xx replies or an empty body, where no server message
                            // is available.
                            Toast.makeText(requireContext(), "Server Error code: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        customProgressDialog.dismissDialog();
                        if (getContext() == null) return;
                        Toast.makeText(requireContext(), "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
