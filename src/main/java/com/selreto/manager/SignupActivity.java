/*
 * Runs a sign-up form voiced by Android text-to-speech. Once the engine reports success it speaks
 * an introduction in US English. Every prompt goes through speak, which shows an animated image
 * while the utterance plays and hides it on completion or error. Submit validates the three text
 * fields in order, speaking a prompt for the first empty one, and on success speaks a confirmation
 * and shows a toast. onDestroy stops and releases the engine.
 */
package com.selreto.manager;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class SignupActivity extends AppCompatActivity {

    private TextInputLayout firstName, lastName, address;
    private Button submit;
    private ImageView ivAnimation;
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Initialize UI components
        firstName = findViewById(R.id.til_firstname);
        lastName = findViewById(R.id.til_lastname);
        address = findViewById(R.id.til_orgno);
        submit = findViewById(R.id.btn_submit);
        ivAnimation = findViewById(R.id.iv_animation);

        ivAnimation.setVisibility(View.GONE); // Hide animation initially

        // Initialize Text-to-Speech
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            // On any status other than SUCCESS, neither the language nor the introduction is set,
            // and the animation never appears at startup.
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);
                speak("Hi i am Tara Your AI Agent ....Please fill the form for Brightway... Enter your first name, last name, and address... Then upload your C V.");
            }
        });

        // Handle Submit Button Click
        submit.setOnClickListener(v -> validateAndSubmit());
    }

    /**
     * QUEUE_FLUSH drops any utterance still playing, so a new validation prompt cuts off the
     * previous one. The animation is shown immediately rather than waiting for onStart. The
     * listener is reinstalled on every call, replacing the previous one.
     */
    private void speak(String text) {
        // Show animation
        startAnimation();

        // Start TTS
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");

        // Stop animation after speech ends
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Utterance callbacks may run off the main thread, so each view change is posted
                // through runOnUiThread.
                runOnUiThread(() -> ivAnimation.setVisibility(View.VISIBLE));
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(() -> stopAnimation());
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(() -> stopAnimation());
            }
        });
    }

    /**
     * Checks first name, last name, then address, stopping at the first value that is empty after
     * trimming. Example: first "Ann" and last "  " clears firstName's error, then sets lastName's
     * error and speaks its prompt. Address is not checked, and any earlier error on it stays
     * visible.
     */
    private void validateAndSubmit() {
        String first = firstName.getEditText().getText().toString().trim();
        String last = lastName.getEditText().getText().toString().trim();
        String addrs = address.getEditText().getText().toString().trim();

        if (first.isEmpty()) {
            firstName.setError("Required");
            speak("First name is empty. Please fill it.");
            return;
        } else {
            firstName.setError(null);
        }

        if (last.isEmpty()) {
            lastName.setError("Required");
            speak("Last name is empty. Please fill it.");
            return;
        } else {
            lastName.setError(null);
        }

        if (addrs.isEmpty()) {
            address.setError("Required");
            speak("Address details are empty. Please fill them.");
            return;
        } else {
            address.setError(null);
        }

        // Final success message
        speak("Congratulations! Your form has been submitted successfully.");

        showSuccessAnimation();
    }

    /**
     * Glide reloads the voice_animation drawable into the view on each call, so the animation
     * restarts with every spoken prompt.
     */
    private void startAnimation() {
        ivAnimation.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.voice_animation)
                .into(ivAnimation);
    }

    private void stopAnimation() {
        ivAnimation.setVisibility(View.GONE);
    }

    private void showSuccessAnimation() {
        Toast.makeText(this, "🎉 Congratulations! Form Submitted 🎉", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // stop ends any current utterance and shutdown releases the engine. This runs before
        // super.onDestroy, and the instance cannot speak after shutdown.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
