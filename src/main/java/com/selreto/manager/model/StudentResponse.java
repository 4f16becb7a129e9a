package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of client/detail/getUsers. The getters are named getSuccess, getData and getMessage so
 * Kotlin callers read them as success, data and message.
 */
public class StudentResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when "data" is missing; callers add it to a list only after success is true.
     */
    @SerializedName("data")
    @Expose
    private List<StudentModel> data;

    public boolean getSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<StudentModel> getData() {
        return data;
    }
}
