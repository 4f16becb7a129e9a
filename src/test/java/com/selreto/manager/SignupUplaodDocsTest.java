/*
 * Each test starts the local server before building SignupUplaodDocs, because the screen asks it
 * for job types. The spinner shows a label that differs from the value kept in preferences, and
 * the close button leads to LoginActivity. Opening the form leaves earlier preference values as
 * they were. Submitting it empty marks the first-name and password fields and shows a toast.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form's job types from the server, its field checks and its way back to login. */
@RunWith(RobolectricTestRunner.class)
public class SignupUplaodDocsTest {

    @Test
    public void jobTypesFromServerWithDriverShownAsDeliveryPartner() {
        TestSupport.server();
        SignupUplaodDocs signup = Robolectric.buildActivity(SignupUplaodDocs.class).setup().get();
        Spinner jobs = signup.findViewById(R.id.spinner_jobfor);
        // The adapter arrives with the server's answer, so the test waits for it instead of
        // reading it right after setup.
        TestSupport.idleUntil(() -> jobs.getAdapter() != null);
        assertEquals(4, jobs.getAdapter().getCount());
        // The first item is shown as Delivery Partner, while the preference written for it is
        // Driver, as the next wait checks.
        assertEquals("Delivery Partner", jobs.getAdapter().getItem(0));
        // jobtype is written later than the adapter appears, so it is polled rather than read
        // once.
        TestSupport.idleUntil(() -> "Driver".equals(TestSupport.prefs().getString("jobtype", null)));

        signup.findViewById(R.id.btn_close).performClick();
        // nextStarted answers the intent the close button fired.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(signup).getComponent().getClassName());
    }

    @Test
    public void openingTheFormKeepsStoredValues() {
        TestSupport.server();
        // commit writes synchronously, so the values are in place before the activity is created.
        TestSupport.prefs().edit().putString("firstname", "Kari").putString("EMAIL", "kari@fleet.test").commit();
        Robolectric.buildActivity(SignupUplaodDocs.class).setup();
        assertEquals("Kari", TestSupport.prefs().getString("firstname", null));
        assertEquals("kari@fleet.test", TestSupport.prefs().getString("EMAIL", null));
    }

    @Test
    public void emptyFormFlagsRequiredFields() {
        TestSupport.server();
        SignupUplaodDocs signup = Robolectric.buildActivity(SignupUplaodDocs.class).setup().get();
        signup.findViewById(R.id.btn_submit).performClick();
        assertEquals(signup.getString(R.string.common_fname_required),
                ((TextInputLayout) signup.findViewById(R.id.til_firstname)).getError().toString());
        assertEquals(signup.getString(R.string.common_pswd_required),
                ((TextInputLayout) signup.findViewById(R.id.til_pswd)).getError().toString());
        assertEquals(signup.getString(R.string.common_please_fill_the_above), ShadowToast.getTextOfLatestToast());
    }
}
