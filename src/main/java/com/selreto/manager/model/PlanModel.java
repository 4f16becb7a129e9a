package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subscription plan with the durations it can be bought for. When hasOffer is true the
 * discounted price of a duration is the one charged.
 */
public class PlanModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("features")
    @Expose
    private List<String> features;

    @SerializedName("hasOffer")
    @Expose
    private boolean hasOffer;

    /**
     * Short label of the offer, e.g. "20% OFF"; empty when the plan has none.
     */
    @SerializedName("offerTag")
    @Expose
    private String offerTag;

    @SerializedName("pricing")
    @Expose
    private List<PricingModel> pricing;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May be null when the key is missing.
     */
    public List<String> getFeatures() {
        return features;
    }

    public boolean isHasOffer() {
        return hasOffer;
    }

    public String getOfferTag() {
        return offerTag;
    }

    /**
     * May be null when the key is missing.
     */
    public List<PricingModel> getPricing() {
        return pricing;
    }
}
