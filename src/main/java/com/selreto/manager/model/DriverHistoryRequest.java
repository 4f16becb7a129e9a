/*
 * Request body pairing one date with a driver id, both set at construction.
 */
package com.selreto.manager.model;

public class DriverHistoryRequest {
    private String date;
    private String driverId;

    // Constructor
    public DriverHistoryRequest(String date, String driverId) {
        this.date = date;
        this.driverId = driverId;
    }

}
