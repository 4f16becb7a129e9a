/*
 * Checks the pass-code screen. A code must open the main screen and be stored under "passcode". An
 * empty field must get the mandatory-field error and launch nothing. Neither test signs in first.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pass-code login. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeActivityTest {

    @Test
    public void passCodeOpensMain() {
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        ((EditText) passCode.findViewById(R.id.tv_password)).setText("1001");
        passCode.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(passCode).getComponent().getClassName());
        // The code is stored as the entered string.
        assertEquals("1001", TestSupport.prefs().getString("passcode", null));
    }

    @Test
    public void emptyPassCodeIsMandatory() {
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        passCode.findViewById(R.id.btn_login).performClick();
        assertEquals(passCode.getString(R.string.login_mandatory),
                ((EditText) passCode.findViewById(R.id.tv_password)).getError().toString());
        // The validation error must stop the flow before any screen is started.
        assertNull(TestSupport.nextStarted(passCode));
    }
}
