/*
 * Shows a registration choice screen that greets the user with the firstname string from shared
 * preferences, or blank if none is stored. Tapping the driver card opens
 * UploadRegistrationDocumentsActivity with a REGISTRATION_TYPE extra.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.selreto.manager.HelperClasses.Const;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    CardView  cv_driver;
    TextView tv_username;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_registration);
        sharedPreferences = Const.getSharedPreferences(RegistrationActivity.this);

        cv_driver=findViewById(R.id.cv_driver);

        tv_username= findViewById(R.id.tv_username);

        tv_username.setText(sharedPreferences.getString("firstname",""));

        cv_driver.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The activity is the single click listener for its views, so it branches on the view id.
        // Only cv_driver is registered; any other id does nothing. The extra's string is what the
        // next screen receives unchanged.
        if (v.getId() == R.id.cv_driver)
        {
            Intent j=new Intent(RegistrationActivity.this, UploadRegistrationDocumentsActivity.class);
            j.putExtra("REGISTRATION_TYPE","Register As Driver");
            startActivity(j);
        }
    }
}
