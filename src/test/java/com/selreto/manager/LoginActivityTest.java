/*
 * Drives the login screen under Robolectric and checks where each outcome leads. A subscribed
 * account lands on the main screen with a session token and email stored. An unsubscribed one
 * reaches the subscription screen with a category code. A rejected password shows the server's
 * toast and starts nothing, the language picker restarts the screen with Norwegian strings, and an
 * empty email is flagged. Outcomes are read through TestSupport's prefs() and nextStarted() and
 * the activity's own views.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void subscribedOwnerSignsInToMain() {
        Intent next = TestSupport.signIn(TestSupport.OWNER_EMAIL, TestSupport.OWNER_PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token is read with an empty-string default, so a missing key and an empty value both
        // fail the same isEmpty check.
        assertFalse(TestSupport.prefs().getString("TOKEN", "").isEmpty());
        assertEquals("owner@fleet.test", TestSupport.prefs().getString("EMAIL", null));
    }

    @Test
    public void rememberMeStoresNoPassword() {
        TestSupport.signIn(TestSupport.OWNER_EMAIL, TestSupport.OWNER_PASSWORD, true);
        assertEquals(TestSupport.OWNER_EMAIL, TestSupport.prefs().getString("mail", null));
        // containsValue scans every stored preference, so the password must be absent under any
        // key, not just under a known one. With remember-me passed as true, the email is expected
        // under "mail".
        assertFalse(TestSupport.prefs().getAll().containsValue(TestSupport.OWNER_PASSWORD));
    }

    @Test
    public void unsubscribedManagerGoesToSubscriptionWithCategory() {
        Intent next = TestSupport.signIn(TestSupport.MANAGER_EMAIL, TestSupport.MANAGER_PASSWORD);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SCH", next.getStringExtra("CategoriesCode"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_username)).setText(TestSupport.OWNER_EMAIL);
        ((EditText) login.findViewById(R.id.tv_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives asynchronously, so the test idles until some toast exists
        // before reading it; reading at once could see null.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A null from nextStarted means no follow-up screen was launched after the failed attempt.
        assertNull(TestSupport.nextStarted(login));
    }

    @Test
    public void languageChoiceRestartsInNorwegian() {
        // Choosing a language changes the process-wide default locale, which would leak into later
        // tests. Saving it here and restoring it in finally keeps each test's locale independent.
        Locale before = Locale.getDefault();
        try {
            TestSupport.server();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.img_language).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 1 in the dialog's list is the choice this test expects to switch the
            // strings to Norwegian.
            dialog.getListView().performItemClick(null, 1, 1);
            assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
            assertEquals("Logg inn", login.getString(R.string.login_log));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void emptyEmailIsMandatory() {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No text was entered, so the click must be stopped by local validation and the error set
        // on the email field.
        login.findViewById(R.id.btn_login).performClick();
        EditText email = login.findViewById(R.id.tv_username);
        assertNotNull(email.getError());
        assertEquals(login.getString(R.string.login_mandatory), email.getError().toString());
    }
}
