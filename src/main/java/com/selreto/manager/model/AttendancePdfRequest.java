package com.selreto.manager.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the attendance PDF requests. The all-drivers report leaves driverId null, and Gson then
 * leaves the key out.
 */
public class AttendancePdfRequest {

    @SerializedName("driverId")
    private String driverId;

    /**
     * Dates go out as "yyyy-MM-dd".
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Single-driver report. The driver id comes first.
     */
    public AttendancePdfRequest(String driverId, String startDate, String endDate) {
        this.driverId = driverId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * All-drivers report, without a driver id.
     */
    public AttendancePdfRequest(String startDate, String endDate) {
        this(null, startDate, endDate);
    }
}
