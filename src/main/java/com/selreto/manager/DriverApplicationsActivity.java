/*
 * Pages leave applications in through loadApplications(page), which is guarded by isLoading so
 * only one request runs at a time. onCreate loads page 1, the scroll listener asks for currentPage
 * + 1 near the end, and pull-to-refresh asks for page 1 again. Each answer replaces the list (page
 * 1) or extends it (later pages). It then updates currentPage, hasMoreData, the total count and
 * the empty view, and the adapter, which shares the same list, redraws it.
 */
package com.selreto.manager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selreto.manager.Adapters.ApplicationsAdapter;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.ApplicationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The leave applications of the manager's drivers, newest first. Pages are appended as the list
 * is scrolled to its end; pulling down reloads from the first page. Tapping a row lets the
 * adapter approve or reject it.
 */
public class DriverApplicationsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView tvTotalCount, layoutEmpty;

    private ApplicationsAdapter adapter;
    /**
     * Only cleared and refilled, so the adapter keeps the same instance.
     */
    private final ArrayList<ApplicationResponse.ApplicationItem> applicationList = new ArrayList<>();

    private SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate; an empty token stops every load with a toast.
     */
    private String token = "";

    /**
     * Pages are 1-based; currentPage is the last page loaded.
     */
    private int currentPage = 0;
    /**
     * Page size sent with every request, and also the count that marks a page as full.
     */
    private final int limit = 10;
    private boolean isLoading = false;
    /**
     * Cleared when a page comes back short or the list reaches the server's total; a successful
     * page-1 reload recomputes it.
     */
    private boolean hasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_applications);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Leave Applications");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPreferences = Const.getSharedPreferences(getApplicationContext());
        token = sharedPreferences.getString("TOKEN", "");

        tvTotalCount = findViewById(R.id.tvTotalCount);
        layoutEmpty = findViewById(R.id.layoutEmpty);
        progressBar = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ApplicationsAdapter(applicationList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Within two rows of the end, the next page is fetched once.
                if (dy > 0 && !isLoading && hasMoreData
                        && layoutManager.findLastVisibleItemPosition() >= applicationList.size() - 2) {
                    // With 10 rows loaded, last visible position 8 meets the threshold 8 and page
                    // 2 is requested. The dy > 0 check keeps upward scrolls and zero-distance
                    // scroll events from triggering it.
                    loadApplications(currentPage + 1);
                }
            }
        });

        // A refresh that arrives while a page is loading is dropped by loadApplications, which
        // also stops the refresh spinner.
        swipeRefresh.setOnRefreshListener(() -> loadApplications(1));

        loadApplications(1);
    }

    private void loadApplications(int page) {
        if (token.isEmpty()) {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(this, "Token not found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Guards against overlapping requests, whether from repeated scroll events or from a
        // refresh during a load.
        if (isLoading) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        isLoading = true;
        // During pull-to-refresh the swipe spinner already shows progress, so the progress bar
        // appears only for the other loads.
        if (!swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        RetrofitService.RetrofitService().getDriverApplications("Bearer " + token, page, limit)
                .enqueue(new Callback<ApplicationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApplicationResponse> call, @NonNull Response<ApplicationResponse> response) {
                        // Both callbacks clear the loading flag and every progress indicator
                        // first, so a failed request does not block later loads.
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            List<ApplicationResponse.ApplicationItem> items = response.body().getData();
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            // The first page replaces the list; later pages are appended.
                            if (page == 1) {
                                applicationList.clear();
                            }
                            applicationList.addAll(items);
                            adapter.notifyDataSetChanged();
                            currentPage = page;
                            // With a total of 23, pages 1 and 2 bring 10 each (20 < 23, so more
                            // remain). Page 3 brings 3, fewer than the limit, so loading stops.
                            hasMoreData = items.size() >= limit && applicationList.size() < response.body().getTotal();

                            tvTotalCount.setText("Applications: " + response.body().getTotal());
                            layoutEmpty.setVisibility(applicationList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // currentPage is left unchanged here, so the next scroll near the end
                            // asks for the same page again.
                            Toast.makeText(DriverApplicationsActivity.this, "Server Error : " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApplicationResponse> call, @NonNull Throwable t) {
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(DriverApplicationsActivity.this, "API Failed : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
