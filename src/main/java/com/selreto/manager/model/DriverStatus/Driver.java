/*
 * Gson-mapped availability entry pairing a driver id from "_id" with the isDriverAvailable flag.
 */
package com.selreto.manager.model.DriverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Driver {

@SerializedName("_id")
@Expose
private String id;
/**
 * Boxed Boolean, so a missing key leaves null, and using getIsDriverAvailable() directly in a
 * condition would then throw.
 */
@SerializedName("isDriverAvailable")
@Expose
private Boolean isDriverAvailable;

    public Boolean getIsDriverAvailable() {
        return isDriverAvailable;
    }

    public void setIsDriverAvailable(Boolean isDriverAvailable) {
        this.isDriverAvailable = isDriverAvailable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
