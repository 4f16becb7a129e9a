package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of appdriver/forgetpassword. On status 200, data carries the OTP and the account's phone
 * number, which the reset screen receives as its "Otp" and "phone" extras. Any other status only
 * has a message, and data is null.
 */
public class ResponseForgetModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("otp")
        @Expose
        private String otp;

        @SerializedName("phone")
        @Expose
        private String phone;

        public String getOtp() {
            return otp;
        }

        public String getPhone() {
            return phone;
        }
    }
}
