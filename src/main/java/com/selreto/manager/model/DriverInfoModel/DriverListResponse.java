package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of client/detail/Drivers. The page of drivers sits one level down, in data.data.
 */
public class DriverListResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private DriverListWrapper data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when "data" is missing.
     */
    public DriverListWrapper getData() {
        return data;
    }
}
