package com.selreto.manager.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the status update on one leave application: the new status and the manager's reply.
 */
public class UpdateApplicationRequest {

    @SerializedName("status")
    private String status;

    @SerializedName("reply")
    private String reply;

    public UpdateApplicationRequest(String status, String reply) {
        this.status = status;
        this.reply = reply;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }
}
