/*
 * A write-only request object: callers fill just the fields an endpoint needs through the setters,
 * and Gson reads the private fields by reflection when it serializes, which is why there are no
 * getters.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The one request body shared by the "appdriver" endpoints and the login. Unset fields are null
 * and Gson leaves them out.
 */
public class Allmodelparameter {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("deviceType")
    @Expose
    private String deciceType;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    /**
     * phone and phoneNumber are separate keys; setting one leaves the other null, so only the one
     * set goes out.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("driverId")
    @Expose
    private String driverId;

    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;

    /**
     * Each setter stores its argument as given, with no check; passing null clears a key set
     * earlier, so a reused instance stops sending it.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeciceType(String deciceType) {
        this.deciceType = deciceType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
