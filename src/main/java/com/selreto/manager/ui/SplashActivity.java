/*
 * Shows the splash layout, starts an anonymous Firebase sign-in whose result is only logged, and
 * after two seconds opens MainActivity or LoginActivity based on stored preferences, without
 * waiting for sign-in.
 */
package com.selreto.manager.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.LoginActivity;
import com.selreto.manager.MainActivity;
import com.selreto.manager.R;
import com.google.firebase.auth.FirebaseAuth;

public class SplashActivity extends AppCompatActivity {
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d("FIREBASE_AUTH", "Login Success UID: " +
                                FirebaseAuth.getInstance().getCurrentUser().getUid());
                    } else {
                        Log.e("FIREBASE_AUTH", "Login Failed: " + task.getException().getMessage());
                    }
                });


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLoginAndNavigate();
            }
        }, 2000); // 2 seconds delay
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so leaving within two seconds stops
        // checkLoginAndNavigate from opening a screen after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkLoginAndNavigate() {
        SharedPreferences pref = Const.getSharedPreferences(getApplicationContext());

        // With these defaults a fresh install goes to LoginActivity, and remember=true with no
        // stored TOKEN also goes to login.
        boolean isRemembered = pref.getBoolean("remember", false);
        String token = pref.getString("TOKEN", null);

        Intent intent;

        // Skip the login screen only when the user chose to be remembered and a token is stored
        if (isRemembered && token != null) {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }

        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
