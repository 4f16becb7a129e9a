package com.selreto.manager.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of appdriver/appdriverconfirm: the updated order under "data". The caller compares
 * getStatus() with == 200, which unboxes, so a missing "status" key throws there.
 */
public class ResponseConfirmModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private DataInOrderModel data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataInOrderModel getData() {
        return data;
    }

    public void setData(DataInOrderModel data) {
        this.data = data;
    }
}
