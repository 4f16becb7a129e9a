/*
 * Shows a client's call history in a list that the user narrows by date range, call status and
 * driver name. The date chips rewrite startDate and endDate and fetch again from the server. The
 * status chips and the search box only refilter the last fetched originalList into callList, the
 * list the adapter displays. Status and search text are kept in shared preferences and restored
 * before the listeners are attached, while the date range is not stored and starts on today for
 * each new view. applyFilters is the one method that rebuilds callList, after each fetch and after
 * each status or search change.
 */
package com.selreto.manager.ui.Attendance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.CallHistoryAdapter;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.R;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.CallItem;
import com.selreto.manager.model.ClientCallHistoryRequest;
import com.selreto.manager.model.ClientCallHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallListFragment extends Fragment {

    private RecyclerView recyclerView;
    private CallHistoryAdapter adapter;
    /**
     * Handed to the adapter at creation and afterwards only cleared and refilled by applyFilters,
     * never reassigned.
     */
    private ArrayList<CallItem> callList = new ArrayList<>();

    /**
     * Date bounds sent to the API as yyyy-MM-dd text; both are empty after the All date chip is
     * tapped.
     */
    private String startDate = "";
    private String endDate = "";

    private CustomProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;

    /**
     * Unfiltered rows from the latest successful fetch; applyFilters reads it but never changes
     * it.
     */
    private ArrayList<CallItem> originalList = new ArrayList<>();

    /**
     * Holds "ALL" or one call status that is compared, ignoring case, with each item's calling
     * status; searchText holds lowercased text matched against driver names.
     */
    private String selectedCallType = "ALL";
    private String searchText = "";

    private android.widget.TextView
            callAll, chipToday, chipWeek, chipTwoWeek, chipMonth,
            chipAll, chipMissed, chipIncoming, chipOutgoing;

    private EditText etSearch;

    public CallListFragment() {
        super(R.layout.fragment_call_history);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        sharedPreferences = Const.getSharedPreferences(requireContext());

        recyclerView = view.findViewById(R.id.rvStudents);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext()));

        adapter = new CallHistoryAdapter(requireActivity(), callList);
        recyclerView.setAdapter(adapter);

        progressDialog = new CustomProgressDialog(requireContext());

        // initViews must run before the setup methods, since they dereference the chips and search
        // field it looks up.
        initViews(view);

        // loadFilters must come before setupTypeFilter and setupSearch, which mark the restored
        // chip and fill the search box from the loaded values.
        loadFilters();      // ✅ restore saved filters
        setupDateFilter();  // ✅ date chips
        setupTypeFilter();  // ✅ type chips
        setupSearch();      // ✅ search

        // Each new view starts on today's range, matching chipToday being marked selected in
        // setupDateFilter, and the fetched rows then pass through the restored status and search
        // filters.
        setDateRange(0);
        hitCallHistoryApi();
    }

    private void initViews(View view) {

        callAll = view.findViewById(R.id.callAll);

        chipToday = view.findViewById(R.id.chipToday);
        chipWeek = view.findViewById(R.id.chipWeek);
        chipTwoWeek = view.findViewById(R.id.chipTwoWeek);
        chipMonth = view.findViewById(R.id.chipMonth);

        chipAll = view.findViewById(R.id.chipAll);
        chipMissed = view.findViewById(R.id.chipMissed);
        chipIncoming = view.findViewById(R.id.chipIncoming);
        chipOutgoing = view.findViewById(R.id.chipOutgoing);

        etSearch = view.findViewById(R.id.etSearch);
    }

    /* ------------------------------------------------
       DATE FILTER
    ------------------------------------------------ */

    private void setupDateFilter() {

        // Shared by all date chips: it clears every date chip, marks the tapped one, sets the
        // range and fetches again. Unlike the status filter, a date change always goes back to the
        // server and is not saved.
        View.OnClickListener dateClickListener = v -> {

            resetDateChips();
            v.setSelected(true);

            int id = v.getId();

            if (id == R.id.callAll) {
                startDate = "";
                endDate = "";
            }
            else if (id == R.id.chipToday) setDateRange(0);
            else if (id == R.id.chipWeek) setDateRange(7);
            else if (id == R.id.chipTwoWeek) setDateRange(14);
            else if (id == R.id.chipMonth) setDateRange(30);

            hitCallHistoryApi();
        };

        if (callAll != null)
            callAll.setOnClickListener(dateClickListener);

        chipToday.setOnClickListener(dateClickListener);
        chipWeek.setOnClickListener(dateClickListener);
        chipTwoWeek.setOnClickListener(dateClickListener);
        chipMonth.setOnClickListener(dateClickListener);

        chipToday.setSelected(true);
    }

    private void resetDateChips() {

        if (callAll != null) callAll.setSelected(false);

        chipToday.setSelected(false);
        chipWeek.setSelected(false);
        chipTwoWeek.setSelected(false);
        chipMonth.setSelected(false);
    }

    /* ------------------------------------------------
       TYPE FILTER
    ------------------------------------------------ */

    private void setupTypeFilter() {

        // Clears all four status chips, marks the tapped one, stores and persists the status, then
        // refilters the rows already loaded without a new request.
        View.OnClickListener typeClickListener = v -> {

            // reset others
            chipAll.setSelected(false);
            chipMissed.setSelected(false);
            chipIncoming.setSelected(false);
            chipOutgoing.setSelected(false);

            v.setSelected(true);

            int id = v.getId();

            // The stored values differ from the chip names: chipIncoming stores "Connected". Since
            // applyFilters ignores case, a server status of "MISSED" still matches "missed".
            if (id == R.id.chipAll) selectedCallType = "ALL";
            else if (id == R.id.chipMissed) selectedCallType = "missed";
            else if (id == R.id.chipIncoming) selectedCallType = "Connected";
            else if (id == R.id.chipOutgoing) selectedCallType = "outgoing";

            saveFilters();
            applyFilters();
        };

        chipAll.setOnClickListener(typeClickListener);
        chipMissed.setOnClickListener(typeClickListener);
        chipIncoming.setOnClickListener(typeClickListener);
        chipOutgoing.setOnClickListener(typeClickListener);

        // Marks the chip of the type that loadFilters restored.
        chipAll.setSelected(selectedCallType.equals("ALL"));
        chipMissed.setSelected(selectedCallType.equals("missed"));
        chipIncoming.setSelected(selectedCallType.equals("Connected"));
        chipOutgoing.setSelected(selectedCallType.equals("outgoing"));
    }

    /* ------------------------------------------------
       SEARCH
    ------------------------------------------------ */

    private void setupSearch() {

        // Shows the restored search before the watcher is added, so it is not saved again.
        etSearch.setText(searchText);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercased here so applyFilters can compare it with lowercased driver names; the
                // saved value is therefore lowercase too and is shown that way when restored.
                searchText = s.toString().toLowerCase();
                saveFilters();
                applyFilters();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /* ------------------------------------------------
       APPLY FILTER
    ------------------------------------------------ */
private void applyFilters() {

    // Builds the result in a separate list first, then swaps it into callList with one
    // clear-and-add and one full adapter refresh. Example: with status "missed" and search "ab",
    // an item with status "Missed" and driver "Abra" stays, one with status "outgoing" is dropped,
    // and one with no driver is dropped because the search is not empty.
    ArrayList<CallItem> filtered = new ArrayList<>();

    for (CallItem item : originalList) {

        boolean matchType = true;
        boolean matchSearch = true;

        // --- TYPE FILTER ---
        if (!selectedCallType.equals("ALL")) {
            // Once a specific status is chosen, an item with no status never matches.
            if (item.getCallingStatus() == null ||
                    !item.getCallingStatus().equalsIgnoreCase(selectedCallType)) {
                matchType = false;
            }
        }

        // --- SEARCH FILTER (driverName only) ---
        if (item.getDriver() != null && item.getDriver().getDriverName() != null) {

            String nameLower = item.getDriver().getDriverName().toLowerCase();

            // contains with an empty searchText is true, so an empty search keeps every item that
            // has a driver name.
            if (!nameLower.contains(searchText)) {
                matchSearch = false;
            }

        } else {
            // items without a driver name match only an empty search
            matchSearch = searchText.isEmpty();
        }

        if (matchType && matchSearch) {
            filtered.add(item);
        }
    }

    callList.clear();
    callList.addAll(filtered);
    adapter.notifyDataSetChanged();
}

    /* ------------------------------------------------
       PREFERENCE STORAGE
    ------------------------------------------------ */

    private void saveFilters() {

        // apply writes in the background, so the fields in this class, not the stored values,
        // drive filtering while the view is alive.
        sharedPreferences.edit()
                .putString("FILTER_TYPE", selectedCallType)
                .putString("FILTER_SEARCH", searchText)
                .apply();
    }

    private void loadFilters() {

        // The defaults "ALL" and an empty search make a first run show every fetched item.
        selectedCallType =
                sharedPreferences.getString("FILTER_TYPE", "ALL");

        searchText =
                sharedPreferences.getString("FILTER_SEARCH", "");
    }

    /* ------------------------------------------------
       DATE RANGE
    ------------------------------------------------ */

    private void setDateRange(int daysBack) {

        // End is the current day and start is daysBack days earlier, both as yyyy-MM-dd. daysBack
        // 0 gives the same day for both, and daysBack 7 gives a start seven days before the end.
        // Adding a negative amount to DAY_OF_YEAR rolls back across month and year boundaries.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        endDate = sdf.format(calendar.getTime());

        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        startDate = sdf.format(calendar.getTime());
    }

    /* ------------------------------------------------
       API
    ------------------------------------------------ */
    private void hitCallHistoryApi() {

        // If no token or client id is stored, empty strings are used and the request is still
        // sent.
        String token = sharedPreferences.getString("TOKEN", "");
        String clientId = sharedPreferences.getString("id", "");

        // Shown once for each request and dismissed in both callbacks before the isAdded check, so
        // it is closed even when the fragment is no longer added.
        progressDialog.show();

        ClientCallHistoryRequest request =
                new ClientCallHistoryRequest(clientId);

        // startDate and endDate are read at call time, so the range just set by setDateRange or by
        // the All chip is the one sent.
        Call<ClientCallHistoryResponse> call =
                RetrofitService.RetrofitService()
                        .getClientCallHistory(
                                "Bearer " + token, // Authorization
                                "",
                                startDate,
                                endDate,
                                "",
                                1,
                                50,
                                request
                        );

        call.enqueue(new Callback<ClientCallHistoryResponse>() {

            @Override
            public void onResponse(Call<ClientCallHistoryResponse> call,
                                   Response<ClientCallHistoryResponse> response) {

                progressDialog.dismissDialog();
                // Returning here keeps the Toast and the adapter refresh from running once the
                // fragment is no longer added.
                if (!isAdded()) return;

                // A null body or null data leaves originalList and the shown list as they were,
                // and says so.
                if (response.body() != null &&
                        response.body().getData() != null) {

                    originalList.clear();
                    // Replaces the whole previous result, then reapplies the current status and
                    // search, so a refetch keeps the user's filters.
                    originalList.addAll(response.body().getData());

                    applyFilters();
                } else {
                    Toast.makeText(getContext(),
                            "Error",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClientCallHistoryResponse> call,
                                  Throwable t) {

                progressDialog.dismissDialog();
                if (!isAdded()) return;

                Toast.makeText(getContext(),
                        "Error",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
