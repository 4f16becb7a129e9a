/*
 * Checks where SplashActivity sends the user after its delay: to LoginActivity with no stored
 * session, and to MainActivity when remember is set and a token is stored.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String openedAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by two seconds of virtual time, enough for the splash's delayed
        // start to fire before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSessionOpensLogin() {
        assertEquals(LoginActivity.class.getName(), openedAfterSplash());
    }

    @Test
    public void rememberedSessionOpensMain() {
        // Written before the splash is built, so its check already sees the remembered session.
        Const.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("remember", true).putString("TOKEN", "t").apply();
        assertEquals(MainActivity.class.getName(), openedAfterSplash());
    }
}
