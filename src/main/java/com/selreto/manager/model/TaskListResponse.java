/*
 * Maps one paged task-list answer in three nested levels. The envelope holds the success flag,
 * status code and message; a Data page holds the task list and its paging counts; and each Task
 * has a nested Destination. Gson builds the whole tree from the JSON keys, and every getter
 * returns the parsed value untouched, so callers check success and null lists themselves.
 * Primitive fields such as total, page, limit, lat and lng read 0 when their keys are missing,
 * while strings and nested objects stay null.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of client/chat/task-assignments: one page of assigned tasks under data.assignments. A
 * missing statusCode reads as 0.
 */
public class TaskListResponse {

    /**
     * success reads false when the key is missing, the same as an explicit failure.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * One page of tasks. The list is null when "assignments" is missing.
     */
    public static class Data {

        @SerializedName("assignments")
        @Expose
        private List<Task> assignments;

        /**
         * total, page and limit are read as given; nothing here checks that they agree with each
         * other or with the list size.
         */
        @SerializedName("total")
        @Expose
        private int total;

        @SerializedName("page")
        @Expose
        private int page;

        @SerializedName("limit")
        @Expose
        private int limit;

        public List<Task> getAssignments() {
            return assignments;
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
    }

    /**
     * One assigned task, with the keys AssignTaskRequest sends plus the server's id and status.
     */
    public static class Task {

        @SerializedName("_id")
        @Expose
        private String id;

        /**
         * driverId is a plain id string here, unlike the populated driver object in the order
         * models.
         */
        @SerializedName("driverId")
        @Expose
        private String driverId;

        @SerializedName("taskTitle")
        @Expose
        private String taskTitle;

        @SerializedName("subject")
        @Expose
        private String subject;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("destination")
        @Expose
        private Destination destination;

        /**
         * Raw string as sent, for example "2025-01-31".
         */
        @SerializedName("dueDate")
        @Expose
        private String dueDate;

        @SerializedName("priority")
        @Expose
        private String priority;

        /**
         * status and priority are free strings; no set of allowed values is enforced in this
         * model.
         */
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * createdAt is kept as the raw string too, not parsed into a date.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        public String getId() {
            return id;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public Destination getDestination() {
            return destination;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getPriority() {
            return priority;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    /**
     * Target place of a task. radiusMeters is read as a string, so a JSON number or string both
     * fit.
     */
    public static class Destination {

        @SerializedName("address")
        @Expose
        private String address;

        /**
         * lat and lng are primitives, so a destination without coordinates reads as 0, 0 rather
         * than null.
         */
        @SerializedName("lat")
        @Expose
        private double lat;

        @SerializedName("lng")
        @Expose
        private double lng;

        @SerializedName("radiusMeters")
        @Expose
        private String radiusMeters;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getRadiusMeters() {
            return radiusMeters;
        }
    }
}
