/*
 * The main activity of a logged-in manager. Drawer items either replace the fragment in
 * nav_host_fragment_content_main or start a separate activity, and the action-bar title follows
 * the chosen item. It starts ManagerSocketService on create; logout clears the shared preferences,
 * stops that service and restarts the task at LoginActivity.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.ManagerSocketService;
import com.selreto.manager.databinding.AppBarMainBinding;
import com.selreto.manager.databinding.FragmentLogoutBinding;
import com.selreto.manager.ui.Attendance.AttendanceFragment;
import com.selreto.manager.ui.Attendance.CallListFragment;
import com.selreto.manager.ui.OrderHistory.DriverAlertFragment;
import com.selreto.manager.ui.OrderHistory.OrderHistoryFragment;
import com.selreto.manager.ui.Profile.ProfileFragment;
import com.selreto.manager.ui.pendingorders.PendingOrdersFragment;

/**
 * The main screen: a toolbar and a drawer whose items open the manager's screens in
 * nav_host_fragment_content_main. The toolbar image opens the driver alerts. It keeps
 * ManagerSocketService running for the driver events.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The toolbar comes from an included layout, so it is bound through its root view to reach
        // toolbar and toolbarImage.
        AppBarMainBinding appBar = AppBarMainBinding.bind(findViewById(R.id.app_bar_main));
        setSupportActionBar(appBar.toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, appBar.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        appBar.toolbarImage.setOnClickListener(v -> show(new DriverAlertFragment()));

        // ContextCompat uses startForegroundService on Android 8 and later, where the service must
        // call startForeground soon after, and startService on older versions.
        ContextCompat.startForegroundService(this, new Intent(this, ManagerSocketService.class));

        // Only on a fresh start; after a recreation the fragment manager restores the fragment
        // that was shown, and showing another one would replace it.
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_pending_orders);
            show(new PendingOrdersFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment is in the container, and no back stack entry is added,
        // so Back leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commitNow();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed first for every item, including the ones that start another
        // activity.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_pending_orders) {
            show(new PendingOrdersFragment());
        } else if (id == R.id.nav_profile) {
            show(new ProfileFragment());
        } else if (id == R.id.nav_attendance) {
            show(new AttendanceFragment());
        } else if (id == R.id.nav_call_history) {
            show(new CallListFragment());
        } else if (id == R.id.nav_order_history) {
            show(new OrderHistoryFragment());
        } else if (id == R.id.nav_attendance_pdf) {
            show(new AttendanceReportFragment());
        } else if (id == R.id.nav_distance_calculation) {
            // These items open an activity on top, and the current fragment stays beneath it.
            startActivity(new Intent(this, DistanceCalculationActivity.class));
        } else if (id == R.id.nav_assign_task) {
            startActivity(new Intent(this, TaskListActivity.class));
        } else if (id == R.id.nav_logout) {
            showLogoutDialog();
        }
        // Logout only shows a dialog, so the title stays as it was; every other item, activities
        // included, sets the title to the item's text.
        if (getSupportActionBar() != null && id != R.id.nav_logout) {
            getSupportActionBar().setTitle(item.getTitle());
        }
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    private void showLogoutDialog() {
        FragmentLogoutBinding logout = FragmentLogoutBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(logout.getRoot()).create();
        logout.btnNo.setOnClickListener(v -> dialog.dismiss());
        logout.btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            SharedPreferences.Editor editor = Const.getSharedPreferences(this).edit();
            // clear() removes every key, including the TOKEN that SocketManager sends in its
            // handshake.
            editor.clear().apply();
            // Stopping the service before leaving ends its use of the session that has just been
            // cleared.
            stopService(new Intent(this, ManagerSocketService.class));
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
            // screen cannot return to this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        dialog.show();
    }
}
