/*
 * Driver summary nested in a CallItem under the "driver" key, exposing name, mobile and route
 * number through getters.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.SerializedName;

public class CallItemDriver {
    @SerializedName("_id")
    private String _id;

    @SerializedName("driverName")
    private String driverName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("routeNumber")
    private String routeNumber;

    // Getters
    public String getDriverName() {
        return driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRouteNumber() {
        return routeNumber;
    }
}
