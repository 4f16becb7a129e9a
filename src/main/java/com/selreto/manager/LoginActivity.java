/*
 * Signs a user in against a remote login endpoint and routes them to the next screen. On create,
 * it may ask for notification and location permission on Android 13 and later. If the remember
 * flag is set and a "firstname" entry exists in preferences, it forwards straight to MainActivity
 * with any order fields from the launching intent. Otherwise it shows the form, prefills it from
 * preferences and lets the user switch language by restarting itself. The login button validates
 * input, saves the remember choice, and performLogin posts the credentials through Retrofit. On
 * success, performLogin stores the user fields and token that the auto-forward check reads on
 * later launches.
 */
package com.selreto.manager;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.login.LoginResponse;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private EditText username, password;
    private Button login;
    private TextView forgetpassword, tv_signUp;
    private CheckBox rememberme;
    private SharedPreferences sharedPreferences;
    private CustomProgressDialog customProgressDialog;
    private ImageView img_language;
    private TextView tv_title;
    private ImageView iv_logo;
    /**
     * Filled asynchronously from the Firebase messaging token; it stays null until that task
     * completes, and stays null if the task fails or returns null.
     */
    private String deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the app, whatever the system night setting is, and does so
        // before any layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Runtime notification permission exists only from API 33, so on older versions neither
        // permission is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] PERMISSIONS = {
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

            boolean hasNotifPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            boolean hasLocationPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // Both permissions go into one request with code 101 when either one is missing.
            if (!hasNotifPermission || !hasLocationPermission) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
            }
        }

        FirebaseApp.initializeApp(this);
        sharedPreferences = Const.getSharedPreferences(getApplicationContext());

        // Both conditions are needed. "remember" is written on every login click, but "firstname"
        // is written only after a successful login, so a failed attempt with the box checked still
        // shows the form next time.
        if (sharedPreferences.getBoolean("remember", false) && sharedPreferences.contains("firstname")) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            Bundle bundle = getIntent().getExtras();
            // An "orderId" extra marks a launch from a notification. Each listed extra is copied
            // as a string, and a key missing from the bundle is passed on as a null extra.
            if (bundle != null && bundle.containsKey("orderId")) {
                intent.putExtra("receivedBundle", "notification_data");
                intent.putExtra("orderId", bundle.getString("orderId"));
                intent.putExtra("branchId", bundle.getString("branchId"));
                intent.putExtra("tdDistance", bundle.getString("tdDistance"));
                intent.putExtra("branchLongitude", bundle.getString("branchLongitude"));
                intent.putExtra("branchLatitude", bundle.getString("branchLatitude"));
                intent.putExtra("branchName", bundle.getString("branchName"));
                intent.putExtra("TimeTakenByRestaurant", bundle.getString("TimeTakenByRestaurant"));
                intent.putExtra("branchAddress", bundle.getString("branchAddress"));
                intent.putExtra("userAddress", bundle.getString("userAddress"));
            } else {
                // This is the literal text "null", not a null value, so the receiver has to
                // compare strings.
                intent.putExtra("receivedBundle", "null");
            }
            startActivity(intent);
            // Finishing and returning keeps this screen off the back stack and skips inflating the
            // layout and binding listeners.
            finish();
            return;
        }

        setContentView(R.layout.activity_login);

        // The token arrives later on this listener, so a login started right away can run before
        // deviceID is set.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener((task) -> {
            if (task.isSuccessful() && task.getResult() != null) {
                deviceID = task.getResult();
            }
        });

        username = findViewById(R.id.tv_username);
        password = findViewById(R.id.tv_password);
        forgetpassword = findViewById(R.id.tv_frgetpassword);
        rememberme = findViewById(R.id.chk_rememberme);
        login = findViewById(R.id.btn_login);
        tv_signUp = findViewById(R.id.tv_signUp);
        img_language = findViewById(R.id.img_language);
        tv_title = findViewById(R.id.tv_title);
        iv_logo = findViewById(R.id.iv_logo);

        // Must run after tv_title and iv_logo are bound; called earlier, the null checks inside
        // would skip every update.
        setupDynamicViews();

        forgetpassword.setOnClickListener(view -> {
            Intent i = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
            startActivity(i);
        });

        img_language.setOnClickListener(v -> {
            final String[] languages = {"English", "Norwegian"};
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle(getString(R.string.home_choose_lang))
                    .setItems(languages, (dialog, which) -> {
                        // which is the index into languages: 0 picks "en" and 1 picks "no".
                        if (which == 0) {
                            setLocale("en");
                        } else if (which == 1) {
                            setLocale("no");
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        // The login click always removes "psd", so the password field here gets the default ""
        // unless that key was written by other code.
        if (sharedPreferences.getBoolean("remember", false)) {
            String mail = sharedPreferences.getString("mail", "");
            String psd = sharedPreferences.getString("psd", "");
            username.setText(mail);
            password.setText(psd);
            rememberme.setChecked(true);
        } else {
            username.setText("");
            password.setText("");
            rememberme.setChecked(false);
        }

        login.setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty, and outer spaces are
            // stripped from the password before it is sent.
            String mail = username.getText().toString().trim();
            String psd = password.getText().toString().trim();

            if (mail.isEmpty()) {
                username.setError(getString(R.string.login_mandatory));
                username.requestFocus();
                return;
            }
            if (psd.isEmpty()) {
                password.setError(getString(R.string.login_mandatory));
                password.requestFocus();
                return;
            }

            // Preferences are written before the network call, so the remember choice persists
            // even if the login then fails.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (rememberme.isChecked()) {
                editor.putString("mail", mail);
                editor.remove("psd");
                editor.putBoolean("remember", true);
            } else {
                editor.remove("mail");
                editor.remove("psd");
                editor.putBoolean("remember", false);
            }
            editor.apply();

            performLogin(mail, psd);
        });

        tv_signUp.setOnClickListener(v -> {
            // Clearing the flag stops the auto-forward on the next launch until a login is made
            // with the box checked.
            sharedPreferences.edit().putBoolean("remember", false).apply();
            startActivity(new Intent(getApplicationContext(), SignupUplaodDocs.class));
        });
    }

    private void setupDynamicViews() {
        if (sharedPreferences != null) {
            String orgNo = sharedPreferences.getString("orgnization_no", "");
            String firstName = sharedPreferences.getString("firstname", "");
            // A non-blank organization number wins; otherwise the first name is used. For example,
            // "" and "Demo" gives the title "Demo". A successful login stores the same value under
            // both keys.
            String displayTitle = (orgNo != null && !orgNo.trim().isEmpty()) ? orgNo : firstName;
            if (tv_title != null && displayTitle != null && !displayTitle.trim().isEmpty()) {
                tv_title.setText(displayTitle);
            }

            String profilePic = sharedPreferences.getString("profile_pic", "");
            if (iv_logo != null && profilePic != null && !profilePic.trim().isEmpty()) {
            }
        }
    }

    /**
     * Changes the process default locale and the resource configuration, then restarts this
     * activity so its strings reload in the new language; the choice is not written to preferences
     * here.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        android.content.res.Resources resources = getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        android.util.DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
        // CLEAR_TOP with NEW_TASK plus finish() replaces the current screen instead of stacking a
        // second login screen on it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a progress dialog and builds the request body with device type "APP". It then enqueues
     * the call asynchronously; Retrofit delivers the callbacks on the main thread on Android.
     */
    private void performLogin(String mail, String psd) {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        Allmodelparameter loginparmeter = new Allmodelparameter();
        loginparmeter.setEmail(mail);
        loginparmeter.setPassword(psd);
        loginparmeter.setDeciceType("APP");

        Call<LoginResponse> call = RetrofitService.RetrofitService().LogIn(loginparmeter);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog is dismissed first in both callbacks, so the spinner never outlives
                // the request.
                if (customProgressDialog != null) {
                    customProgressDialog.dismissDialog();
                }

                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = response.body();

                    // Success needs an HTTP 2xx, a body, statusCode 200 inside the body, and
                    // non-null data and user. For example, HTTP 200 with a body statusCode of 401
                    // shows the body's message and stays on this screen.
                    if (loginResponse.getStatusCode() == 200 && loginResponse.getData() != null && loginResponse.getData().getUser() != null) {
                        String title = loginResponse.getData().getUser().getOrganizationName();
                        String imageUrl = loginResponse.getData().getUser().getProfilePic();

                        if (tv_title != null && title != null && !title.trim().isEmpty()) {
                            tv_title.setText(title);
                        }

                        if (iv_logo != null && imageUrl != null && !imageUrl.trim().isEmpty()) {
                            Glide.with(LoginActivity.this).load(imageUrl).into(iv_logo);
                        }

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("id", loginResponse.getData().getUser().getId());
                        editor.putString("category", loginResponse.getData().getUser().getCategory());
                        editor.putString("EMAIL", loginResponse.getData().getUser().getEmail());
                        editor.putString("contact", loginResponse.getData().getUser().getContactPerson());
                        // The organization name goes under two keys. "firstname" gets "" when the
                        // name is null, so the key always exists after success, which satisfies
                        // the auto-forward check on the next launch.
                        editor.putString("orgnization_no", title);
                        editor.putString("firstname", title != null ? title : "");
                        editor.putString("TOKEN", loginResponse.getData().getToken());
                        // profile_pic is only overwritten when the response has one, so an earlier
                        // stored value survives a missing one.
                        if (imageUrl != null) {
                            editor.putString("profile_pic", imageUrl);
                        }
                        editor.apply();

                        Intent intent;
                        // Subscribed users go to MainActivity; the rest go to SubscriptionActivity
                        // with their category code, and either way this screen finishes.
                        if (loginResponse.getData().getUser().getSubscribed()) {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, SubscriptionActivity.class);
                            intent.putExtra("CategoriesCode", loginResponse.getData().getUser().getCategoryCode());
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status or an empty body gets a fixed message, since no parsed body
                    // message is available then.
                    Toast.makeText(LoginActivity.this, "Server error. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismissDialog();
                }
                // Called for transport-level failures such as no connection or a parse error, and
                // shows the throwable's message to the user.
                Toast.makeText(LoginActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
