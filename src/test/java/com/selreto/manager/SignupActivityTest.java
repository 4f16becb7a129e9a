/*
 * Drives the SignupActivity form through Robolectric's TextToSpeech shadow. open signs in through
 * the local server, starts the screen and reports the speech engine ready, and every later check
 * reads what was last spoken. A filled form is answered aloud and with a toast. A blank last name
 * instead gets a field error and a spoken prompt, with no toast.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private SignupActivity activity;
    private ShadowTextToSpeech speech;

    /** Opens the form and lets the speech engine report that it is ready. */
    private void open() {
        TestSupport.signInAsOwner();
        activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Invokes the listener the activity registered with SUCCESS, which reports the engine's
        // start-up as done; the greeting checked next follows from this call.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /**
     * Sets the text and hands back the layout, because errors are read from the TextInputLayout
     * and not from its EditText.
     */
    private TextInputLayout field(int id, String text) {
        TextInputLayout layout = activity.findViewById(id);
        layout.getEditText().setText(text);
        return layout;
    }

    @Test
    public void greetsAloudAndSubmitsAFilledForm() {
        open();
        assertTrue(speech.getLastSpokenText().startsWith("Hi i am Tara Your AI Agent"));
        View animation = activity.findViewById(R.id.iv_animation);
        assertEquals(View.VISIBLE, animation.getVisibility());
        // The animation is hidden by work queued on the main looper, so it stays visible until the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, animation.getVisibility());

        field(R.id.til_firstname, "Nora");
        field(R.id.til_lastname, "Haugen");
        field(R.id.til_orgno, "Thorvald Meyers gate 40, Oslo");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Congratulations! Your form has been submitted successfully.", speech.getLastSpokenText());
        assertEquals("🎉 Congratulations! Form Submitted 🎉", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyLastNameIsMarkedAndSpoken() {
        open();
        TextInputLayout first = field(R.id.til_firstname, "Nora");
        // Whitespace alone counts as empty for this field.
        TextInputLayout last = field(R.id.til_lastname, "  ");
        field(R.id.til_orgno, "Oslo");
        activity.findViewById(R.id.btn_submit).performClick();
        // Only the failing field gets an error; the valid first name keeps none.
        assertNull(first.getError());
        assertEquals("Required", last.getError().toString());
        assertEquals("Last name is empty. Please fill it.", speech.getLastSpokenText());
        // No toast appeared at all, so submission stopped at validation.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
