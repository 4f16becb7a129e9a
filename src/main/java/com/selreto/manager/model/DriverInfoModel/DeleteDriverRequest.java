package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the DELETE on client/detail/DeleteDriver: the id of the driver to remove.
 */
public class DeleteDriverRequest {

    @SerializedName("driverId")
    private String driverId;

    public DeleteDriverRequest(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }
}
