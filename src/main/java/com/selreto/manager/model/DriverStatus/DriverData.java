/*
 * Package-private driver record with no annotations, so Gson maps JSON keys by field name,
 * including "_id". Only four fields have getters.
 */
package com.selreto.manager.model.DriverStatus;

class DriverData {
    private String _id;
    private String driverName;
    private String passcode;
    private String routeNumber, clientId, address, assignedRouteId, mobile, createdAt, driverType;
    private String email;

    public String getId() {
        return _id;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

}
