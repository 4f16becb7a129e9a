package com.selreto.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: runs the app under Robolectric, its host here. Starts ui.SplashActivity, or the
 * activity named by -Dlaunch=, with the local server running; lets the main looper run; follows
 * to each activity that is opened and prints its name and the texts and hints on its screen.
 * Run: mvn -q test -Dtest=Launch [-Dlaunch=com.selreto.manager.LoginActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        TestSupport.server();
        String name = System.getProperty("launch", "com.selreto.manager.ui.SplashActivity");
        Intent intent = new Intent().setClassName("com.selreto.manager", name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        while (true) {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        for (TextView text : TestSupport.views(view, TextView.class)) {
            if (!text.isShown()) {
                continue;
            }
            if (text instanceof EditText) {
                System.out.println("field: " + text.getText() + " [hint: " + text.getHint() + "]");
            } else if (text.getText().length() > 0) {
                System.out.println("text: " + text.getText());
            }
        }
    }
}
