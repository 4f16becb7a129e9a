/*
 * Lists driver events stored as a JSON array in shared preferences, newest first, and narrows them
 * by driver name as the user types. loadData parses the stored array into mainList and copies it
 * into filteredList, the list handed to the adapter. searchData rebuilds filteredList from
 * mainList on each text change. This class reads the store only from onViewCreated and never
 * writes to it.
 */
package com.selreto.manager.ui.OrderHistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.Adapters.DriverAlertAdapter;
import com.selreto.manager.R;
import com.selreto.manager.model.DriverAlertModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverAlertFragment extends Fragment {

    private RecyclerView recyclerView;
    private DriverAlertAdapter adapter;
    private TextInputEditText edtSearch;

    /**
     * mainList keeps every parsed event; filteredList is the adapter's list and is only cleared
     * and refilled, never replaced.
     */
    private final ArrayList<DriverAlertModel> mainList = new ArrayList<>();
    private final ArrayList<DriverAlertModel> filteredList = new ArrayList<>();

    public DriverAlertFragment() {
        super(R.layout.fragment_driver_alert);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerViewAlerts);
        edtSearch = view.findViewById(R.id.edtSearch);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new DriverAlertAdapter(filteredList);
        recyclerView.setAdapter(adapter);

        // Loads before the watcher is attached, so the first text change already filters a filled
        // mainList.
        loadData();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
    }

    private void loadData() {

        try {

            SharedPreferences prefs =
                    requireContext().getSharedPreferences(
                            "driver_event_store",
                            Context.MODE_PRIVATE);

            // A missing key falls back to an empty array, which gives an empty list rather than a
            // parse error.
            String json = prefs.getString("EVENT_LIST", "[]");

            JSONArray arr = new JSONArray(json);

            mainList.clear();

            // optString and optLong return defaults instead of throwing when a field is missing,
            // so one incomplete event does not stop the loop; a malformed array or an entry that
            // is not an object reaches the catch.
            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);

                mainList.add(
                        new DriverAlertModel(
                                obj.optString("driverId"),
                                obj.optString("clientId"),
                                obj.optString("driverName"),
                                obj.optString("event_type"),
                                obj.optLong("time")
                        )
                );
            }

            // latest first
            Collections.reverse(mainList);

            filteredList.clear();
            filteredList.addAll(mainList);

            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // A parse failure is only logged: filteredList keeps its previous contents and the
            // adapter is not notified.
            e.printStackTrace();
        }
    }

    private void searchData(String text) {

        // Keeps items whose driver name contains the text, ignoring case; empty text matches every
        // item and restores the full list. Example: "ab" keeps a driver named "Abra".
        filteredList.clear();

        for (DriverAlertModel item : mainList) {

            if (item.getDriverName()
                    .toLowerCase()
                    .contains(text.toLowerCase())) {

                filteredList.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
