/*
 * Gson-mapped driver record whose keys come from @SerializedName, such as "_id" into id and "__v"
 * into version. Most fields are read-only. Shift, the shift times and the overtime flag have
 * setters, so a caller can change them on a received record. The overtime flag is kept in two
 * fields because the JSON may carry either spelling, and both accessors reconcile them.
 */
package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.SerializedName;

public class DriverModel {

    @SerializedName("_id")
    private String id;

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("driverName")
    private String driverName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("address")
    private String address;

    @SerializedName("assignedRouteId")
    private String assignedRouteId;

    /**
     * Primitive boolean and int fields become false and 0 when the key is absent, unlike the null
     * left in String fields.
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("__v")
    private int version;

    @SerializedName("passcode")
    private String passcode;

    @SerializedName("routeNumber")
    private String routeNumber;

    @SerializedName("shift")
    private String shift;

    /**
     * Shift times are kept as raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("shiftStartTime")
    private String shiftStartTime;

    @SerializedName("shiftEndTime")
    private String shiftEndTime;

    @SerializedName("isOvertimeAllowed")
    private boolean isOvertimeAllowed;

    // Alternative key spelling for the same flag
    @SerializedName("overTimeAllowed")
    private boolean overTimeAllowed;

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAssignedRouteId() {
        return assignedRouteId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getVersion() {
        return version;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    /**
     * Returns true if either key arrived true. For example, isOvertimeAllowed=false with
     * overTimeAllowed=true gives true, so one false key cannot hide the other.
     */
    public boolean isOvertimeAllowed() {
        return isOvertimeAllowed || overTimeAllowed;
    }

    /**
     * Both fields are written so the getter's OR matches the new value. Setting only one would let
     * a stale true in the other keep the result true.
     */
    public void setOvertimeAllowed(boolean overtimeAllowed) {
        this.isOvertimeAllowed = overtimeAllowed;
        this.overTimeAllowed = overtimeAllowed;
    }
}
