/*
 * Lets the user pick a subscription plan and duration, prices it with 18% GST, asks the backend to
 * create a payment order and opens Razorpay Checkout for that order. Plans are fetched for the
 * category code from the launching intent and shown through PlanAdapter, which reports each choice
 * back through onPlanSelected. That callback fills the ids and prices that the pay button and the
 * order request read later, so the steps run in order: load plans, select, create the order, then
 * open checkout with the grand total in paise. The "remember" preference is set true only by a
 * successful payment, just before handing off to LoginActivity.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.manager.Adapters.PlanAdapter;
import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.databinding.ActivitySubscriptionBinding;
import com.selreto.manager.model.PaymentRequest;
import com.selreto.manager.model.PaymentResponse;
import com.selreto.manager.model.PlanModel;
import com.selreto.manager.model.PricingModel;
import com.selreto.manager.model.SubscriptionResponse;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends AppCompatActivity implements PlanAdapter.OnPlanSelectedListener,
        PaymentResultListener { // Implements Razorpay checkout callbacks

    private ActivitySubscriptionBinding binding;
    private PlanAdapter adapter;
    /**
     * The list object handed to PlanAdapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same reference.
     */
    private final List<PlanModel> dataList = new ArrayList<>();

    // Selection trackers used to build the payment payload
    private String selectedPlanId = null;
    /**
     * Id of the chosen PricingModel; together with selectedPlanId it must be non-blank before the
     * pay button sends anything.
     */
    private String selectedDurationId = null;
    /**
     * Stays null when the intent has no "CategoriesCode" extra, and then null is passed both to
     * the plans query and to PaymentRequest.
     */
    private String CategoriesCode = null;

    SharedPreferences sharedPreferences;
    /**
     * Shared editor used here, in onPaymentSuccess and in onPaymentError to write the "remember"
     * flag.
     */
    SharedPreferences.Editor editor;
    // Grand total shown to the user and charged at checkout (base price + GST)
    private double currentSelectedPrice = 0.0;
    /**
     * The pricing's discounted price when the plan has an offer, otherwise its regular price; GST
     * is computed on this value.
     */
    private double basePrice = 0.0;
    /**
     * Always 18% of basePrice, recomputed on every selection.
     */
    private double gstAmount = 0.0;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Razorpay SDK preloading
        Checkout.preload(getApplicationContext());
        sharedPreferences = Const.getSharedPreferences(this);
        editor = sharedPreferences.edit();
        // Every time this screen opens, "remember" is reset to false, so it ends up true only
        // after onPaymentSuccess.
        editor.putBoolean("remember", false).apply();
        // Initialize Adapter
        adapter = new PlanAdapter(dataList, this);
        // The adapter gets this activity as its listener, which is how selections reach
        // onPlanSelected.
        binding.rvPlans.setAdapter(adapter);

        // Read CategoriesCode from incoming intent if available
        if (getIntent() != null && getIntent().hasExtra("CategoriesCode")) {
            CategoriesCode = getIntent().getStringExtra("CategoriesCode");
            Log.d("IntentData", "Received Code: " + CategoriesCode);
        }

        // Fetch data via Retrofit API
        fetchPlansData();

        // Combined validation block for plan and duration selection
        binding.btnProceedPay.setOnClickListener(v -> {
            // trim() rejects whitespace-only ids as well as null. The price is not checked
            // separately because onPlanSelected sets it together with both ids.
            if (selectedPlanId == null || selectedPlanId.trim().isEmpty() ||
                    selectedDurationId == null || selectedDurationId.trim().isEmpty()) {

                Toast.makeText(this, "Please select a plan completely first!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Creates the payment order on the server
            initiatePaymentCall();
        });
    }

    /**
     * Listener triggered when a user interacts with pricing duration options in PlanAdapter.
     */
    @Override
    public void onPlanSelected(PlanModel selectedPlan, PricingModel selectedPricing) {
        // 1. Safety guard against null arguments
        if (selectedPlan == null || selectedPricing == null) {
            // On null input the previous selection, prices and labels are left unchanged.
            Log.e("SELECTION_LOG", "Selected Plan or Pricing is NULL");
            return;
        }

        // 2. Track core elements to send to the API endpoint payload
        selectedPlanId = selectedPlan.getId();
        selectedDurationId = selectedPricing.getId();
        // 3. Base price: discounted price when the plan has an offer
        if (selectedPlan.isHasOffer()) {
            basePrice = selectedPricing.getDiscountedPrice();
        } else {
            // Changing the selection overwrites all three amounts, so the figures always belong to
            // the latest choice.
            basePrice = selectedPricing.getPrice();
        }
        // 18% GST calculation
        gstAmount = basePrice * 0.18;

        // Grand total (Price + GST) used for checkout
        currentSelectedPrice = basePrice + gstAmount;
        // 4. Print logs to verify data selection flow
        Log.e("SELECTION_LOG", "Plan ID: " + selectedPlanId +
                " | Duration ID: " + selectedDurationId +
                " | Base Price: " + basePrice +
                " | GST: " + gstAmount +
                " | Grand Total: " + currentSelectedPrice);

        // 5. Update UI labels
        binding.tvPlanPrice.setText(String.format(Locale.getDefault(), "₹%.2f", basePrice));
        // For example, a base of 499.00 gives 89.82 GST and 588.82 in total. Values are rounded to
        // two places only for display; the unrounded doubles are kept for checkout.
        binding.tvGstPrice.setText(String.format(Locale.getDefault(), "₹%.2f", gstAmount));
        binding.tvFooterPrice.setText(String.format(Locale.getDefault(), "₹%.2f", currentSelectedPrice));
    }

    /**
     * API call to retrieve display options for subscriptions.
     */
    private void fetchPlansData() {
        // The spinner shown here is hidden again in both onResponse and onFailure.
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.VISIBLE);

        // The category code is sent as a query parameter
        RetrofitService.RetrofitService().getSubscriptionPlans(CategoriesCode).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);

                Log.e("HTTP_CODE", "Plans Route Code: " + response.code());

                if (response.isSuccessful() && response.body() != null) {
                    SubscriptionResponse apiResponse = response.body();

                    // The parsed body is turned back into JSON only for the log line.
                    String responseJson = new Gson().toJson(apiResponse);
                    Log.e("FULL_RESPONSE", responseJson);

                    // An HTTP 2xx response can still report success = false, in which case the
                    // server message is shown instead of plans.
                    if (apiResponse.isSuccess()) {
                        // The list is cleared on every successful response, before the data is
                        // checked for plans.
                        dataList.clear();
                        if (apiResponse.getData() != null && !apiResponse.getData().isEmpty()) {
                            dataList.addAll(apiResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SubscriptionActivity.this, "No plans available in data list", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Falls back to a fixed message when the server message is null or empty.
                        String msg = (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty())
                                ? apiResponse.getMessage() : "Failed to fetch plans";
                        Toast.makeText(SubscriptionActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        ResponseBody errorBody = response.errorBody();
                        // Reading the error body can throw an IOException; the catch below then
                        // skips both the log line and the toast.
                        String errJson = errorBody != null ? errorBody.string() : "Empty Error Body";
                        Log.e("ERROR_BODY", errJson);
                        Toast.makeText(SubscriptionActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e("ERROR_BODY_EXCEPTION", e.getMessage() != null ? e.getMessage() : "Unknown execution error");
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                // Reached on network or conversion failures; the spinner is hidden and the reason
                // is shown in a long toast.
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
                Log.e("FAIL", "Fetch Plans Failed Exact Reason: ", t);
                Toast.makeText(SubscriptionActivity.this, "Network Error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * API call to create the payment order on the backend server.
     */
    private void initiatePaymentCall() {
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.VISIBLE);

        // A missing or blank stored user id stops the request before any network call, and the
        // spinner shown above is hidden again.
        String saveUserId = sharedPreferences.getString("id", "");
        if (saveUserId.trim().isEmpty()) {
            if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "User ID not found, please re-login!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The ids were already checked by the click handler; CategoriesCode may still be null.
        PaymentRequest request = new PaymentRequest(selectedPlanId, selectedDurationId, saveUserId, CategoriesCode);
        // Defaults to an empty string when no token is stored, giving a header of just "Bearer ".
        String access_token = sharedPreferences.getString("TOKEN", "");
        Log.e("PAYMENT_PAYLOAD", new Gson().toJson(request));

        RetrofitService.RetrofitService().createPaymentOrder("Bearer " + access_token, request)
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
                        Log.e("HTTP_CODE", "Payment Route Code: " + response.code());

                        if (response.isSuccessful() && response.body() != null) {
                            PaymentResponse payRes = response.body();
                            Log.e("PAYMENT_RESPONSE", new Gson().toJson(payRes));

                            // An order id is used only when the success flag is set and both data
                            // and order are non-null; otherwise the server message or a fallback
                            // text is shown.
                            if (payRes.isSuccess() && payRes.getData() != null && payRes.getData().getOrder() != null) {
                                // The checkout amount comes from the locally computed
                                // currentSelectedPrice, not from this response.
                                String orderId = payRes.getData().getOrder().getId();
                                // Pass the grand total (base price + GST) into the checkout
                                startRazorpayPayment(orderId, currentSelectedPrice);
                            } else {
                                String errorMsg = (payRes.getMessage() != null && !payRes.getMessage().isEmpty())
                                        ? payRes.getMessage() : "Payment Failed Verification";
                                Toast.makeText(SubscriptionActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The error body is read only for logging; the toast below is shown
                            // even if reading it failed.
                            try {
                                ResponseBody errorBody = response.errorBody();
                                String errBody = errorBody != null ? errorBody.string() : "Empty Error Body";
                                Log.e("PAYMENT_ERROR_BODY", errBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(SubscriptionActivity.this, "Payment Route Error: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
                        Log.e("PAYMENT_FAIL", "Payment Request Failed Exact Reason: ", t);
                        Toast.makeText(SubscriptionActivity.this, "Payment Error: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the Razorpay Checkout for the given order.
     */
    private void startRazorpayPayment(String orderId, double totalAmount) {
        // The checkout key id comes from the rzp_live string resource.
        final String key = getString(R.string.rzp_live);

        final Checkout checkout = new Checkout();
        checkout.setKeyID(key);

        // Convert amount into paise units
        final double multiplier = 100.0;
        // For example, 588.82 × 100 may come out as 58881.99999 in floating point.
        double amountInPaise = totalAmount * multiplier;

        try {
            // Rounding rather than truncating gives 58882 for that value; a plain int cast would
            // give 58881.
            int cleanAmount = (int) Math.round(amountInPaise);

            // order_id links this checkout to the order the server just created.
            JSONObject options = new JSONObject();
            options.put("name", "Example Company");
            options.put("description", "Subscription Plan Payment (Incl. 18% GST)");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.jpg");
            options.put("order_id", orderId);
            options.put("theme.color", "#3399cc");
            options.put("currency", "INR");
            options.put("amount", cleanAmount); // Passes as number, not String

            // Fixed prefill values
            JSONObject prefill = new JSONObject();
            prefill.put("email", "user@example.com");
            prefill.put("contact", "9999999999");
            options.put("prefill", prefill);

            // The result arrives in onPaymentSuccess or onPaymentError, because this activity is
            // the PaymentResultListener.
            checkout.open(SubscriptionActivity.this, options);

        } catch (Exception e) {
            // Catches JSONException from building the options as well as errors from opening
            // checkout.
            Log.e("RAZORPAY_ERROR", "Error in starting Razorpay Checkout: ", e);
            Toast.makeText(this, "Razorpay initialization error!", Toast.LENGTH_SHORT).show();
        }
    }

    // ====================================================================================
    // RAZORPAY RESULT CALLBACKS
    // ====================================================================================

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Fired on successful transaction completion
        Log.e("RAZORPAY_SUCCESS", "Payment ID: " + razorpayPaymentId);
        Toast.makeText(this, "Payment Successful! ID: " + razorpayPaymentId, Toast.LENGTH_LONG).show();
        // The flag is written and applied before LoginActivity starts; finish() then removes this
        // screen from the back stack.
        editor.putBoolean("remember", true);
        editor.apply();
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Handles failed or cancelled transactions
        editor.putBoolean("remember", false);
        // The user stays on this screen with the selection intact, so pressing pay again creates a
        // new order.
        editor.apply();
        Log.e("RAZORPAY_FAILED", "Code: " + code + " | Response: " + response);
        Toast.makeText(this, "Payment Failed/Cancelled: " + response, Toast.LENGTH_SHORT).show();
    }
}
