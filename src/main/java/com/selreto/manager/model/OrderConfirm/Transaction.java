/*
 * Wraps the single "status" string of a confirmed order's payment; it stays null when the key is
 * missing.
 */
package com.selreto.manager.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment of a confirmed order.
 */
public class Transaction {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
