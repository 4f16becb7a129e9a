/*
 * Holds the vehicleInsurance, vehicleRC and vehiclePermit string values. Each maps to the key
 * named in SerializedName and carries @Expose, so it stays included when Gson is built to
 * serialize only exposed fields. The getter and setter pairs let each value be read or replaced
 * independently.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverData {


    @SerializedName("vehicleInsurance")
    @Expose
    private String vehicleInsurance;


    @SerializedName("vehicleRC")
    @Expose
    private String vehicleRC;


    @SerializedName("vehiclePermit")
    @Expose
    private String vehiclePermit;

    public String getVehicleInsurance() {
        return vehicleInsurance;
    }

    public void setVehicleInsurance(String vehicleInsurance) {
        this.vehicleInsurance = vehicleInsurance;
    }

    public String getVehicleRC() {
        return vehicleRC;
    }

    public void setVehicleRC(String vehicleRC) {
        this.vehicleRC = vehicleRC;
    }

    public String getVehiclePermit() {
        return vehiclePermit;
    }

    public void setVehiclePermit(String vehiclePermit) {
        this.vehiclePermit = vehiclePermit;
    }
}
