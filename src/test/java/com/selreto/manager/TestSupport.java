package com.selreto.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selreto.manager.HelperClasses.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The host's part for tests: the local server, callbacks on the main looper as on a device, and a
 * session signed in through the app's own login screen.
 */
public final class TestSupport {
    public static final String OWNER_EMAIL = "owner@fleet.test";
    public static final String OWNER_PASSWORD = "owner123";
    public static final String MANAGER_EMAIL = "manager@fleet.test";
    public static final String MANAGER_PASSWORD = "manager123";

    static {
        // Retrofit and OkHttp read this once: "Dalvik" makes them call back on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private TestSupport() {
    }

    /**
     * Starts the local server (once per JVM), points the app at it and grants the permissions that
     * a user grants on first start.
     */
    public static void server() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper, with real time passing for the network, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The app's preferences. */
    public static SharedPreferences prefs() {
        return Const.getSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs in on LoginActivity as a user would and answers the activity that it opens next
     * (MainActivity for the subscribed owner).
     */
    public static Intent signIn(String email, String password) {
        return signIn(email, password, false);
    }

    /** The same, with Remember me ticked or not. */
    public static Intent signIn(String email, String password, boolean remember) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_username)).setText(email);
        ((EditText) login.findViewById(R.id.tv_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.chk_rememberme)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in as the seeded, subscribed owner: the session that later screens start from. */
    public static void signInAsOwner() {
        signIn(OWNER_EMAIL, OWNER_PASSWORD);
    }

    /** Shows the fragment in MainActivity, as the drawer does. */
    public static ActivityController<MainActivity> host(Fragment fragment) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment).commitNow();
        return main;
    }

    /** The views of the type in the tree under root, root included. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts under the view as a user reads them, joined by " | ". */
    public static String texts(View view) {
        return views(view, TextView.class).stream().map(t -> t.getText().toString())
                .filter(t -> !t.isEmpty()).collect(Collectors.joining(" | "));
    }

    /** Answers the activity that the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
