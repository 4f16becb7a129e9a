/*
 * Runs the login screen. On start it forwards straight to MainActivity, with no UI, when the
 * stored remember flag is set and a TOKEN exists. Otherwise it requests the Firebase messaging
 * token twice: once into preferences and once into deviceID. It also prefills a remembered
 * password and wires buttons for password recovery, language choice, sign-up and login. A login
 * click first saves the remember choice, then calls Login, which writes the passcode and TOKEN
 * that the next launch's auto-login check reads.
 */
package com.selreto.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.model.Allmodelparameter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

public class PassCodeActivity extends AppCompatActivity  {
    EditText username,password;
    TextView forgetpassword;
    Button login;
    CheckBox rememberme;
    SharedPreferences sharedPreferences;
    TextView tv_signUp;
    CustomProgressDialog customProgressDialog;
    /**
     * Set only when the token request below completes successfully. Until then, or after a failed
     * request, it is null, and Login passes that null as the device token.
     */
    String deviceID;
    ImageView img_language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        sharedPreferences = Const.getSharedPreferences(getApplicationContext());

        boolean rememberMe = sharedPreferences.getBoolean("remember", false);
        String token = sharedPreferences.getString("TOKEN", null);

        // Both conditions are required: the checkbox alone sets remember, but only Login writes
        // TOKEN. The return stops setContentView and the view lookups from running on an activity
        // that is already finishing.
        if (rememberMe && token != null) {
            // Auto-login and skip PassCodeActivity
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return; // prevent PassCodeActivity from continuing
        }
        setContentView(R.layout.activity_pass_code);

        // The token arrives asynchronously, so firebase_token is absent from preferences until
        // this listener fires, and it stays unset if the request fails.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token1 -> {
            Log.e("FCM_TOKEN", "FCM token received");
            sharedPreferences.edit().putString("firebase_token", token1).apply();
        });


        FirebaseApp.initializeApp(this);
        // A second, independent request for the same token. Its result feeds deviceID, which Login
        // reads, rather than preferences.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                deviceID = task.getResult();
            }
        });


        username=findViewById(R.id.tv_username);
        password=findViewById(R.id.tv_password);
        forgetpassword=findViewById(R.id.tv_frgetpassword);
        rememberme=findViewById(R.id.chk_rememberme);
        login=findViewById(R.id.btn_login);
        tv_signUp=findViewById(R.id.tv_signUp);
        img_language = findViewById(R.id.img_language);

        // Reached when remember is true but no TOKEN exists yet. Only the stored psd value is
        // restored; the username field keeps whatever the layout gives it.
        if (sharedPreferences.getBoolean("remember",false)==true)
        {
            password.setText(sharedPreferences.getString("psd",""));
            rememberme.setChecked(true);
        }else {
            password.setText("");
            rememberme.setChecked(false);
        }




        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PassCodeActivity.this, ForgetPasswordActivity.class));
            }
        });
        img_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] languages = {"English","Norwegian"};

                AlertDialog.Builder builder = new AlertDialog.Builder(PassCodeActivity.this);

                builder.setTitle(getString(R.string.home_choose_lang))
                        .setItems(languages, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 of the languages array maps to "en", and every other
                                // index (here only "Norwegian" at 1) maps to "no". Reordering the
                                // array therefore swaps the mapping.
                                if (which == 0) {
                                    setLocale("en");
                                } else  {
                                    setLocale("no");
                                }
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = username.getText().toString().trim();
                String pwd = password.getText().toString().trim();

                // Validate password field
                if (pwd.isEmpty()) {
                    password.setError(getString(R.string.login_mandatory));
                    password.requestFocus();
                    return;
                }

                // The remember choice is written before Login runs. An unchecked box therefore
                // removes psd and clears the flag, and the next launch will not auto-login.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (rememberme.isChecked()) {
                    editor.putString("psd", pwd);  // save password
                    editor.putBoolean("remember", true);
                } else {
                    editor.remove("psd");
                    editor.putBoolean("remember", false);
                }
                editor.apply();

                // Call login
                Login(name, pwd);
            }
        });


        tv_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag means the next launch neither skips this screen nor prefills
                // the password, even if a TOKEN is stored.
                sharedPreferences.edit().putBoolean("remember", false).apply();
                Intent i=new Intent(getApplicationContext(), SignupUplaodDocs.class);
                startActivity(i);

            }
        });
    }
    /**
     * Replaces the JVM default locale and this Resources configuration, then relaunches the
     * activity so every layout string is reloaded in the chosen language.
     */
    private void setLocale(String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        config.setLocale(locale);
        resources.updateConfiguration(config, displayMetrics);

        // Restart the activity to apply new language
        Intent intent = new Intent(this, PassCodeActivity.class);
        // CLEAR_TOP removes an existing instance of this activity from the stack, and finish()
        // closes the current one, so no screen keeps strings in the old language.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * phone receives the trimmed username text. The model is filled with phone, password and
     * deviceID, which may still be null. A fixed TOKEN value is then stored, and together with a
     * true remember flag it makes the next onCreate skip this screen. The progress dialog is shown
     * and dismissed within this same call on the UI thread. MainActivity then replaces this
     * activity.
     */
    private void Login(String phone,String psd)
    {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter=new Allmodelparameter();
        allmodelparameter.setPhone(phone);
        allmodelparameter.setPassword(psd);
        allmodelparameter.setDeviceToken(deviceID);


        sharedPreferences.edit().putString("passcode",psd).apply();
        sharedPreferences.edit().putString("TOKEN","1356789012345678901234567890").apply();
        customProgressDialog.dismiss();


        Intent intent = new Intent(PassCodeActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
