/*
 * Runs the password reset against the server. Requesting a code by phone must open the reset
 * screen, carrying the phone and code as extras. Submitting them with a new password must return
 * to login. The success test signs in with the new password. Then, in finally, it requests another
 * code and restores the original password, so the shared manager account still works for other
 * tests. A wrong code must keep the reset screen, and an empty code is rejected before any
 * request.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password and reset password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private static final String MANAGER_PHONE = "4791234567";

    private static Intent requestCode() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.tv_phoneno)).setText(MANAGER_PHONE);
        forget.findViewById(R.id.btn_send).performClick();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found, since locals captured by a
        // lambda must be effectively final.
        TestSupport.idleUntil(() -> (next[0] = TestSupport.nextStarted(forget)) != null);
        return next[0];
    }

    private static ChangePasswordActivity reset(Intent codeIntent, String otp, String password) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, codeIntent).setup().get();
        ((EditText) change.findViewById(R.id.tv_phone_no)).setText(codeIntent.getStringExtra("phone"));
        ((EditText) change.findViewById(R.id.tv_confirmotp)).setText(otp);
        ((EditText) change.findViewById(R.id.tv_newpassword)).setText(password);
        change.findViewById(R.id.btn_reset).performClick();
        return change;
    }

    @Test
    public void codeThenNewPasswordSignsIn() {
        TestSupport.server();
        Intent code = requestCode();
        assertEquals(ChangePasswordActivity.class.getName(), code.getComponent().getClassName());
        // The code is read from the "Otp" extra of the intent.
        ChangePasswordActivity change = reset(code, code.getStringExtra("Otp"), "Fresh#2026");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(change).getComponent().getClassName());
        try {
            Intent next = TestSupport.signIn(TestSupport.MANAGER_EMAIL, "Fresh#2026");
            assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            Intent again = requestCode();
            ShadowToast.reset();
            reset(again, again.getStringExtra("Otp"), TestSupport.MANAGER_PASSWORD);
            // Waiting for this exact toast makes sure the original password is back before the
            // test ends.
            TestSupport.idleUntil(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void wrongCodeKeepsTheResetScreen() {
        TestSupport.server();
        Intent code = requestCode();
        // Picks a code that must differ from the real one: "0000", or "1111" when the real code is
        // "0000".
        String wrong = "0000".equals(code.getStringExtra("Otp")) ? "1111" : "0000";
        ChangePasswordActivity change = reset(code, wrong, "Other#2026");
        // The progress dialog closing marks the server's answer; after it, no screen must have
        // started.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestSupport.nextStarted(change));
    }

    @Test
    public void emptyCodeIsMandatory() {
        // Built without a request intent, so no code or phone arrives from a previous screen.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.tv_phone_no)).setText(MANAGER_PHONE);
        ((EditText) change.findViewById(R.id.tv_newpassword)).setText("Other#2026");
        change.findViewById(R.id.btn_reset).performClick();
        assertEquals("Mandatory field.", ((EditText) change.findViewById(R.id.tv_confirmotp)).getError().toString());
    }
}
