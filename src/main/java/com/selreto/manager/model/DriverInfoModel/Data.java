/*
 * Gson-mapped holder for driver summary totals: earnings plus counts of all, delivered and pending
 * orders, each read from the JSON key named in its annotation. Every field carries @Expose, so the
 * fields still map when the Gson instance is built to skip fields lacking that annotation. Each
 * getter or setter reads or writes a single field with no checks or derived values.
 */
package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {


    /**
     * Boxed Double and Integer types are used, so a key missing from the JSON leaves the field
     * null rather than zero. Unboxing one of these getters in arithmetic then throws.
     */
    @SerializedName("totalEarning")
    @Expose
    private Double totalEarning;

    @SerializedName("totalOrders")
    @Expose
    private Integer totalOrders;

    @SerializedName("totalPendingEarning")
    @Expose
    private Double totalPendingEarning;

    @SerializedName("totalDeliveredOrder")
    @Expose
    private Integer totalDeliveredOrder;

    @SerializedName("totalPendingOrders")
    @Expose
    private Integer totalPendingOrders;

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public Double getTotalPendingEarning() {
        return totalPendingEarning;
    }

    public void setTotalPendingEarning(Double totalPendingEarning) {
        this.totalPendingEarning = totalPendingEarning;
    }

    public Integer getTotalDeliveredOrder() {
        return totalDeliveredOrder;
    }

    public void setTotalDeliveredOrder(Integer totalDeliveredOrder) {
        this.totalDeliveredOrder = totalDeliveredOrder;
    }

    public Integer getTotalPendingOrders() {
        return totalPendingOrders;
    }

    public void setTotalPendingOrders(Integer totalPendingOrders) {
        this.totalPendingOrders = totalPendingOrders;
    }

}
