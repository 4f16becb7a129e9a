/*
 * Maps the customer object nested in a confirmed order's JSON onto four strings, filled by Gson
 * under their serialized names. A key missing from the JSON leaves its field null, and the getters
 * return it as is.
 */
package com.selreto.manager.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer of a confirmed order, sent populated under "appUserId".
 */
public class AppUserId {

    /**
     * The server's "_id" key is read into id, so callers use getId() and never the raw key.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * Kept as a string, like the today-order customer's number; no address is mapped in this
     * model.
     */
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
