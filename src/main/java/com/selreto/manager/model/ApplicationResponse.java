package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selreto.manager.model.DriverInfoModel.DriverModel;

import java.util.List;

/**
 * Answer of client/detail/driver-applications (one page of leave applications) and of the status
 * update on one application. The update answer may leave out "data"; only success and message are
 * read from it.
 */
public class ApplicationResponse {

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
     * Null when "data" is missing, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ApplicationItem> data;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("limit")
    @Expose
    private int limit;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ApplicationItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * One leave application. "driverId" arrives populated as the driver object, not as a bare id.
     */
    public static class ApplicationItem {

        @SerializedName("_id")
        @Expose
        private String id;

        @SerializedName("driverId")
        @Expose
        private DriverModel driverId;

        @SerializedName("subject")
        @Expose
        private String subject;

        @SerializedName("description")
        @Expose
        private String description;

        /**
         * Kept as the raw string the server sent; no date parsing happens here.
         */
        @SerializedName("applicationDate")
        @Expose
        private String applicationDate;

        /**
         * "pending", "approved" or "rejected"; null is shown as pending.
         */
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("reply")
        @Expose
        private String reply;

        public String getId() {
            return id;
        }

        public DriverModel getDriverId() {
            return driverId;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getApplicationDate() {
            return applicationDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
