// Stand-in for Razorpay Checkout (billing, not rebuilt here): every payment answers unpaid through
// onPaymentError.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static JSONObject lastOptions;

    public static void preload(Context context) {
    }

    /** The options of the last checkout that was opened, for tests. */
    public static synchronized JSONObject getLastOptions() {
        return lastOptions;
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        synchronized (Checkout.class) {
            lastOptions = options;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was made"));
    }
}
