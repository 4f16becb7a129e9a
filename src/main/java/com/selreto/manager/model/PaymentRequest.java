/*
 * Carries the four identifiers of a subscription purchase. They are set once through the
 * constructor and only read afterwards, since the class has no setters.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of client/subscription/payment. The server prices the order from the plan and duration, so
 * no amount is sent.
 */
public class PaymentRequest {

    @SerializedName("planId")
    @Expose
    private String planId;

    @SerializedName("durationId")
    @Expose
    private String durationId;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("categoryCode")
    @Expose
    private String categoryCode;

    /**
     * Arguments are stored in the order given, with no null or empty checks, so each string is
     * serialized exactly as passed.
     */
    public PaymentRequest(String planId, String durationId, String userId, String categoryCode) {
        this.planId = planId;
        this.durationId = durationId;
        this.userId = userId;
        this.categoryCode = categoryCode;
    }

    public String getPlanId() {
        return planId;
    }

    public String getDurationId() {
        return durationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
