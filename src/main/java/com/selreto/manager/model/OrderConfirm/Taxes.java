package com.selreto.manager.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tax summary of a confirmed order. Boxed, so null when absent.
 */
public class Taxes {

    @SerializedName("totalTax")
    @Expose
    private Double totalTax;

    public Double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }
}
