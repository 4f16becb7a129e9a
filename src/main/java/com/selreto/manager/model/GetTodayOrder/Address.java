package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address as the order list sends it, shared by the branch, the customer and the order. Each
 * owner fills only its own keys: the branch sends city, state, country, pin and
 * branchLatitude/branchLongitude; the customer sends street and appUserLatitude/appUserLongitude.
 * Coordinates are strings that the caller parses with Double.parseDouble, so a missing one throws
 * there.
 */
public class Address {

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("pin")
    @Expose
    private String pin;

    @SerializedName("branchLatitude")
    @Expose
    private String branchLatitude;

    @SerializedName("branchLongitude")
    @Expose
    private String branchLongitude;

    @SerializedName("appUserLatitude")
    @Expose
    private String appUserLatitude;

    @SerializedName("appUserLongitude")
    @Expose
    private String appUserLongitude;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getBranchLatitude() {
        return branchLatitude;
    }

    public void setBranchLatitude(String branchLatitude) {
        this.branchLatitude = branchLatitude;
    }

    public String getBranchLongitude() {
        return branchLongitude;
    }

    public void setBranchLongitude(String branchLongitude) {
        this.branchLongitude = branchLongitude;
    }

    public String getAppUserLatitude() {
        return appUserLatitude;
    }

    public void setAppUserLatitude(String appUserLatitude) {
        this.appUserLatitude = appUserLatitude;
    }

    public String getAppUserLongitude() {
        return appUserLongitude;
    }

    public void setAppUserLongitude(String appUserLongitude) {
        this.appUserLongitude = appUserLongitude;
    }
}
