/*
 * Gson-mapped page of drivers: the JSON array under "data" fills drivers, with total, page and
 * limit read alongside it.
 */
package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverListWrapper {
    /**
     * Primitive ints fall back to 0 when the key is absent; drivers stays null instead.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("page")
    private int page;

    @SerializedName("limit")
    private int limit;

    @SerializedName("data")
    private List<DriverModel> drivers;

    public List<DriverModel> getDrivers() {
        return drivers;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }
}
