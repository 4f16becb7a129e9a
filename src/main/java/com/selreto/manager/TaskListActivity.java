/*
 * Shows the signed-in user's task assignments in a list and opens AssignTaskActivity from either
 * the top button or the floating button. onCreate binds the views, sets up the adapter and reads
 * the stored preferences before the first load. onResume loads again, so the list refreshes after
 * returning from the assign screen. On first launch, onCreate and onResume each start a request.
 * Each successful load replaces the adapter's list with the assignments from the response.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.AssignTaskActivity;
import com.selreto.manager.Adapters.TaskAdapter;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.TaskListResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListActivity extends AppCompatActivity {

    private RecyclerView rvTasks;
    private MaterialButton btnTopAssignTask;
    private ExtendedFloatingActionButton fabAssignTask;
    private TaskAdapter taskAdapter;
    private CustomProgressDialog customProgressDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Replaced in onCreate by the stored "id" value, or by an empty string when none is stored.
     */
    private String driverId ="6a9e4dd3b8d04db64bb5b85e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        initViews();
        setupRecyclerView();
        // Must be assigned before fetchTaskAssignments, which reads the token from these
        // preferences.
        sharedPreferences = Const.getSharedPreferences(this);
        btnTopAssignTask.setOnClickListener(v -> openAssignTaskScreen());
        // Both buttons lead to the same screen.
        fabAssignTask.setOnClickListener(v -> openAssignTaskScreen());
        driverId = sharedPreferences.getString("id", "");
        fetchTaskAssignments();
       
    }

    private void initViews() {
        rvTasks = findViewById(R.id.rvTasks);
        btnTopAssignTask = findViewById(R.id.btnTopAssignTask);
        fabAssignTask = findViewById(R.id.fabAssignTask);
    }

    private void setupRecyclerView() {
        taskAdapter = new TaskAdapter();
        rvTasks.setLayoutManager(new LinearLayoutManager(this));
        rvTasks.setAdapter(taskAdapter);
    }

    private void openAssignTaskScreen() {
        Intent intent = new Intent(TaskListActivity.this, AssignTaskActivity.class);
        startActivity(intent);
    }

    private void fetchTaskAssignments() {

        // Empty when no token is stored, leaving only "Bearer " in the header.
        String token = sharedPreferences.getString("TOKEN", "");

        RetrofitService.RetrofitService()
                .getTaskAssignments(
                        "Bearer " + token,
                        1,
                        10,""
                )
                .enqueue(new Callback<TaskListResponse>() {

                    @Override
                    public void onResponse(
                            Call<TaskListResponse> call,
                            Response<TaskListResponse> response
                    ) {

                        if (response.isSuccessful() && response.body() != null) {
                            TaskListResponse taskListResponse =response.body();
                            // getData() may be null here; Gson still produces a log line, and the
                            // null check comes right after.
                            Log.e("My Task List Response","======="+ new Gson().toJson(response.body().getData()));
                            // The response is accepted when either the status code is 200 or the
                            // success flag is set, and data is present; the assignments then
                            // replace the adapter's list through setList.
                            if ((taskListResponse.getStatusCode() == 200 || taskListResponse.isSuccess())
                                    && taskListResponse.getData() != null) {
                                taskAdapter.setList(taskListResponse.getData().getAssignments());
                            } else {
                                // When the check fails, the server's message is shown and the
                                // current list is kept.
                                Toast.makeText(TaskListActivity.this,taskListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            // A non-2xx code or an empty body gives this generic message, and the
                            // list is unchanged.
                            Toast.makeText(
                                    TaskListActivity.this,
                                    "Server error. Please try again.",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<TaskListResponse> call,
                            Throwable t
                    ) {
                        // Called on connection or parsing failures; only the throwable's message
                        // is shown.
                        Toast.makeText(
                                TaskListActivity.this,
                                "Network error: " + t.getMessage(),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first open issues a second request.
        fetchTaskAssignments();
    }
}
