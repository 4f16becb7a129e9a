/*
 * Resets a password from a phone number, a one-time code and a new password typed by the user, and
 * goes to the login screen when the server accepts the reset. The reset button checks the three
 * fields and only then calls passwordreset. That method sends all three values in one request and
 * closes the progress dialog in both callbacks before showing the outcome.
 */
package com.selreto.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.CommonModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    EditText newpassword, phoneno, confirmotp;
    Button reset;
    CustomProgressDialog customProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the whole app process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_change_password);
        phoneno = findViewById(R.id.tv_phone_no);
        newpassword = findViewById(R.id.tv_newpassword);
        confirmotp = findViewById(R.id.tv_confirmotp);
        reset = findViewById(R.id.btn_reset);

        getIntent().getStringExtra("Otp");
        getIntent().getStringExtra("phone");

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three emptiness checks run one after another, so every empty field gets an
                // error mark and focus ends on the last empty one, in the order phone, password,
                // code.
                if (phoneno.getText().toString().length() == 0) {
                    phoneno.setError("Mandatory field.");
                    phoneno.requestFocus();
                }
                if (newpassword.getText().toString().length() == 0) {
                    newpassword.setError("Mandatory field.");
                    newpassword.requestFocus();
                }
                // The request starts only past this check: the code is non-empty in the else
                // branch, and the phone and password are tested again there, so all three must
                // hold text.
                if (confirmotp.getText().toString().length() == 0) {
                    confirmotp.setError("Mandatory field.");
                    confirmotp.requestFocus();
                }

                else if (phoneno.getText().toString().length() > 0 && newpassword.getText().toString().length() > 0) {
                    passwordreset();
                }
            }

            private void passwordreset() {
                customProgressDialog=new com.selreto.manager.HelperClasses.CustomProgressDialog(ChangePasswordActivity.this);
                customProgressDialog.show();
                // Values are trimmed before sending, so a field of only spaces passes the length
                // checks above but is sent empty.
                Allmodelparameter allmodelparameter=new Allmodelparameter();
                allmodelparameter.setPhoneNumber(phoneno.getText().toString().trim());
                allmodelparameter.setOtp(confirmotp.getText().toString().trim());
                allmodelparameter.setPassword(newpassword.getText().toString().trim());
                RetrofitService.RetrofitService().ResetPassword(allmodelparameter).enqueue(new Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        // The dialog closes before the reply is examined, so it does not stay up
                        // after a response.
                        customProgressDialog.dismissDialog();
                        // getStatus is compared with equals, so a boxed 200 matches. On success
                        // this activity stays on the back stack under the login screen.
                        if (response.body() != null && response.body().getStatus().equals(200)) {
                            Toast.makeText(ChangePasswordActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // A body with a status other than 200 shows its own message; an HTTP
                            // error leaves the body null, so the generic text is shown instead.
                            Toast.makeText(ChangePasswordActivity.this,
                                    response.body() != null ? "" + response.body().getMessage() : "Server error. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                       customProgressDialog.dismissDialog();
                       Toast.makeText(ChangePasswordActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
