package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of client/chat/assign-task. Only the envelope is modeled; any "data" key is ignored.
 */
public class AssignTaskResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
