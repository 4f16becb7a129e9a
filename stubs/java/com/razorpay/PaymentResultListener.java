// Stand-in for Razorpay Checkout (billing, not rebuilt here): the callbacks of a payment.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
