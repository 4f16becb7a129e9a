/*
 * One call-log record: call type, number, status, duration, coordinates, an embedded driver
 * summary and timestamps. Gson fills it through the SerializedName keys, and getters expose the
 * fields read-only.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.SerializedName;

public class CallItem {

    @SerializedName("_id")
    private String _id;

    @SerializedName("driverId")
    private String driverId;

    @SerializedName("callingType")
    private String callingType;

    @SerializedName("callingNumber")
    private String callingNumber;

    @SerializedName("callingStatus")
    private String callingStatus;

    @SerializedName("callingDuration")
    private int callingDuration;

    @SerializedName("lat")
    private double lat;

    /**
     * The JSON key is "long", the field is lng and its getter is getLon, so renaming any of the
     * three must keep the SerializedName key unchanged or longitude will deserialize as 0.0.
     */
    @SerializedName("long")
    private double lng;

    @SerializedName("driver")
    private CallItemDriver driver;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    // Getters
    public String get_id() {
        return _id;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getCallingType() {
        return callingType;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public String getCallingStatus() {
        return callingStatus;
    }

    public int getCallingDuration() {
        return callingDuration;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lng;
    }

    public CallItemDriver getDriver() {
        return driver;
    }

    public String getCreatedAt() {
        return createdAt;
    }

}
