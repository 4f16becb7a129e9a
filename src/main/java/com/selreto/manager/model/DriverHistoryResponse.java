/*
 * Shape of a driver's history for one date. An envelope with a success flag and message wraps
 * Data, which holds a driver summary, the date, a point count and the route as a list of
 * timestamped coordinates tagged with their location source.
 */
package com.selreto.manager.model;

import java.util.ArrayList;

public class DriverHistoryResponse {

    public boolean success;
    public String message;
    public Data data;

    // ---------------- DATA ----------------
    public static class Data {
        public Driver driver;
        public String date;
        /**
         * totalPoints is reported separately from the route list and is not checked against its
         * size here, so the two can differ.
         */
        public int totalPoints;
        public ArrayList<Route> route;
    }

    // ---------------- DRIVER ----------------
    public static class Driver {
        public String driverId;
        public String driverName;
        public String mobile;
        public String routeNumber;
        public String driverType;
        public boolean isDutyOn;
    }

    // ---------------- ROUTE ----------------
    public static class Route {
        public String _id;
        public double lat;
        public double lng;
        public String timestamp;
        public String locationSource;
    }
}
