/*
 * Reads a phone number, sends it to the ForgetPassword call behind a modal progress dialog, and on
 * a status of 200 with data opens ChangePasswordActivity carrying the code and phone that the
 * server returned. Any other reply, and any network failure, is shown as a toast and leaves the
 * user on this screen.
 */
package com.selreto.manager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.ResponseForgetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for a reset code for the account's phone number, then opens the reset screen.
 */
public class ForgetPasswordActivity extends AppCompatActivity {
    private EditText phoneno;
    /**
     * A new dialog is made for each request in sendCode, and both callbacks dismiss it through
     * this field.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        phoneno = findViewById(R.id.tv_phoneno);
        Button send = findViewById(R.id.btn_send);

        send.setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty, and the number is sent without
            // surrounding spaces.
            String phone = phoneno.getText().toString().trim();
            if (phone.isEmpty()) {
                // The field shows the error and takes focus, and the return keeps the request from
                // being sent.
                phoneno.setError(getString(R.string.login_mandatory));
                phoneno.requestFocus();
                return;
            }
            sendCode(phone);
        });
    }

    private void sendCode(String phone) {
        customProgressDialog = new CustomProgressDialog(this);
        // The dialog is shown before the call is queued, so it covers the whole round trip until
        // one of the callbacks dismisses it.
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setPhoneNumber(phone);
        // enqueue returns at once, and Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so both callbacks can touch views and start activities.
        RetrofitService.RetrofitService().ForgetPassword(allmodelparameter).enqueue(new Callback<ResponseForgetModel>() {
            @Override
            public void onResponse(Call<ResponseForgetModel> call, Response<ResponseForgetModel> response) {
                customProgressDialog.dismissDialog();
                ResponseForgetModel body = response.body();
                // A missing body, a missing status, any status other than 200, and a 200 without
                // data all fall through to the else branch.
                if (body != null && Integer.valueOf(200).equals(body.getStatus()) && body.getData() != null) {
                    Intent intent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
                    // ChangePasswordActivity receives the code and the phone under the keys "Otp"
                    // and "phone".
                    intent.putExtra("Otp", body.getData().getOtp());
                    intent.putExtra("phone", body.getData().getPhone());
                    startActivity(intent);
                } else {
                    // For an unsuccessful HTTP response Retrofit leaves body() null, so the fixed
                    // text is shown; otherwise the server's own message is shown.
                    Toast.makeText(ForgetPasswordActivity.this,
                            body != null ? body.getMessage() : "Server error. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseForgetModel> call, Throwable t) {
                customProgressDialog.dismissDialog();
                Toast.makeText(ForgetPasswordActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
