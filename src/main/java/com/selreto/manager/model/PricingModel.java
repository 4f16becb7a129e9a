package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One duration of a plan and its prices in rupees, before GST. Prices read 0 when their keys are
 * missing.
 */
public class PricingModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("durationName")
    @Expose
    private String durationName;

    @SerializedName("durationInMonths")
    @Expose
    private int durationInMonths;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("discountedPrice")
    @Expose
    private double discountedPrice;

    public String getId() {
        return id;
    }

    public String getDurationName() {
        return durationName;
    }

    public int getDurationInMonths() {
        return durationInMonths;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }
}
