package com.selreto.manager.model;

import java.util.List;

/**
 * Answer of client/detail/drivers-distance-history: one entry per driver with the route points of
 * the range. Field names serve directly as JSON keys; data may be null, so check success first.
 */
public class DriverDistanceResponse {

    public boolean success;
    public int statusCode;
    public String message;
    public List<DriverData> data;

    /**
     * One driver's route. route is null when "route" is absent; the distance is computed on the
     * device from consecutive points.
     */
    public static class DriverData {
        public Driver driver;
        public int totalPoints;
        public List<RoutePoint> route;
    }

    public static class Driver {
        public String driverId;
        public String driverName;
        public String mobile;
        public String routeNumber;
        /**
         * A primitive, so a missing key reads as false (duty off).
         */
        public boolean isDutyOn;
    }

    /**
     * One recorded position. Absent coordinates read as 0.0.
     */
    public static class RoutePoint {
        public double lat;
        public double lng;
    }
}
