/*
 * Record of one driver alert: driver id, client id, driver name, event type and a long time value.
 * All are set once in the constructor and read through getters with no setters, so an alert cannot
 * be changed after it is created.
 */
package com.selreto.manager.model;

public class DriverAlertModel {

    private String driverId;
    private String clientId;
    private String driverName;
    private String eventType;
    private long time;

    public DriverAlertModel(String driverId, String clientId, String driverName, String eventType, long time) {
        this.driverId = driverId;
        this.clientId = clientId;
        this.driverName = driverName;
        this.eventType = eventType;
        this.time = time;
    }

    /* ---------- GETTERS ---------- */

    public String getDriverId() {
        return driverId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }
}
