/*
 * Response envelope with a success flag, message, status code and list of DriverData. Fields map
 * by their own names.
 */
package com.selreto.manager.model.DriverStatus;

import java.util.List;

public class DriverResponse {
    private boolean success;
    private String message;
    private List<DriverData> data;
    private int statusCode;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DriverData> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }


}
