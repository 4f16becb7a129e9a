// Stand-in for Razorpay Checkout (billing, not rebuilt here): every payment answers unpaid through
// onPaymentError, unless a test's own call to payNextWith has set the outcome of the next one.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;
    private static JSONObject lastOptions;
    private String keyId;

    public static void preload(Context context) {
    }

    /** For tests only: the next checkout succeeds with this payment id. */
    public static synchronized void payNextWith(String paymentId) {
        nextPaymentId = paymentId;
    }

    /** The options of the last checkout that was opened, for tests. */
    public static synchronized JSONObject getLastOptions() {
        return lastOptions;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        final String paymentId;
        synchronized (Checkout.class) {
            lastOptions = options;
            paymentId = nextPaymentId;
            nextPaymentId = null;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was made");
            }
        });
    }
}
