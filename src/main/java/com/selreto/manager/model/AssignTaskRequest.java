/*
 * Request body for assigning a task to a driver: a title, subject, description, due date, priority
 * and a nested destination. Gson writes the private fields under the keys named in SerializedName.
 * The class has no getters, and values are set only through the constructor.
 */
package com.selreto.manager.model;

import com.google.gson.annotations.SerializedName;

public class AssignTaskRequest {

    @SerializedName("driverId")
    private String driverId;

    @SerializedName("taskTitle")
    private String taskTitle;

    @SerializedName("subject")
    private String subject;

    @SerializedName("description")
    private String description;

    @SerializedName("destination")
    private Destination destination;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("priority")
    private String priority;

    public AssignTaskRequest(String driverId, String taskTitle, String subject, String description, Destination destination, String dueDate, String priority) {
        this.driverId = driverId;
        this.taskTitle = taskTitle;
        this.subject = subject;
        this.description = description;
        this.destination = destination;
        this.dueDate = dueDate;
        this.priority = priority;
    }

    /**
     * Destination of the task. lat and lng are doubles, so they serialize as JSON numbers.
     * radiusMeters is a String, so it goes out as a JSON string even though it holds a distance.
     */
    public static class Destination {
        @SerializedName("address")
        private String address;

        @SerializedName("lat")
        private double lat;

        @SerializedName("lng")
        private double lng;

        @SerializedName("radiusMeters")
        private String radiusMeters;

        public Destination(String address, double lat, double lng, String radiusMeters) {
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.radiusMeters = radiusMeters;
        }
    }
}
