/*
 * Holds a start date, an end date and a driver id, set once through the constructor and exposed by
 * no getters or setters.
 */
package com.selreto.manager.model;

public class AttendanceMonthlyRequest {
    private String startDate;
    private String endDate;
    private String driverId;

    // Constructor with parameters
    public AttendanceMonthlyRequest(String startDate, String endDate, String driverId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.driverId = driverId;
    }
}
