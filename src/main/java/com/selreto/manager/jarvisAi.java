/*
 * Runs a voice command screen. Tapping the mic starts the system speech recognizer, and the top
 * recognized phrase is shown and matched against a fixed set of phrases. A match opens an app or
 * the settings screen, or calls static scroll, back and home actions on MyAccessibilityService.
 * Each outcome is announced through a text-to-speech engine created in onCreate and shut down in
 * onDestroy. On start the screen also sends the user to the overlay permission page if that
 * permission is missing.
 */
package com.selreto.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class jarvisAi extends AppCompatActivity {

    TextView tvStatus;
    Button btnMic;
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jaris_main);

        tvStatus = findViewById(R.id.tv_status);
        btnMic = findViewById(R.id.btn_mic);

        initTTS();

        btnMic.setOnClickListener(v -> {
            startListening();
        });

        // Open this app's overlay permission screen when overlay permission is missing
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    // ================= VOICE OUTPUT =================
    private void initTTS() {
        // The engine starts asynchronously; the listener runs once initialization finishes, and
        // the language, voice and greeting are applied only on success.
        tts = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.US);

                // Female voice
                for (Voice v : tts.getVoices()) {
                    if (v.getName().toLowerCase().contains("female")) {
                        tts.setVoice(v);
                        break;
                    }
                }
                speak("Hello, I am ready");
            }
        });
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    private void speak(String msg) {
        // QUEUE_FLUSH drops anything still queued or being spoken, so each reply cuts off the
        // previous one.
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    // ================= VOICE INPUT =================
    private void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toLanguageTag());
        // Request code 101 ties the recognizer result to the check in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);

        // Cancelled or failed recognition, or a result for another request, is ignored.
        if (req == 101 && res == RESULT_OK) {
            ArrayList<String> result =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // The first entry is the recognizer's best match; lower-casing it lets the lower-case
            // phrases below match regardless of case.
            String spokenText = result.get(0).toLowerCase();
            tvStatus.setText(spokenText);

            handleCommand(spokenText);
        }
    }

    // ================= COMMAND HANDLER =================
    private void handleCommand(String cmd) {

        // Phrases are tested in this order with contains, so the first one found anywhere in the
        // text wins: "open settings and go back" runs go back, because that test comes before open
        // settings.
        if (cmd.contains("open whatsapp")) {
            openApp("com.whatsapp");
            // The reply is spoken even when the app is missing and openApp shows a toast instead.
            speak("Opening WhatsApp");

        } else if (cmd.contains("scroll down")) {
            MyAccessibilityService.scrollDown();
            speak("Scrolling down");

        } else if (cmd.contains("go back")) {
            MyAccessibilityService.goBack();
            speak("Going back");

        } else if (cmd.contains("go home")) {
            MyAccessibilityService.goHome();
            speak("Home screen");

        } else if (cmd.contains("open settings")) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
            speak("Opening settings");

        } else {
            speak("Sorry, command not recognized");
        }
    }

    private void openApp(String pkg) {
        Intent launchIntent = getPackageManager()
                .getLaunchIntentForPackage(pkg);
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
