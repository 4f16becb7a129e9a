package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of client/subscription/payment. On success, data.order is the payment order to open in
 * the checkout; otherwise only a message.
 */
public class PaymentResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("order")
        @Expose
        private Order order;

        public Order getOrder() {
            return order;
        }
    }

    /**
     * amount is in paise (GST included); status is "created" until the payment is captured.
     */
    public static class Order {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("amount")
        @Expose
        private long amount;

        @SerializedName("currency")
        @Expose
        private String currency;

        @SerializedName("receipt")
        @Expose
        private String receipt;

        @SerializedName("status")
        @Expose
        private String status;

        public String getId() {
            return id;
        }

        public long getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getReceipt() {
            return receipt;
        }

        public String getStatus() {
            return status;
        }
    }
}
