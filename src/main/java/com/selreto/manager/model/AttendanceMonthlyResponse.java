/*
 * Shape of a monthly attendance response. A success, status and message envelope wraps Data. Data
 * holds the date range, one driver summary and one AttendanceDay per date. Each day lists its work
 * sessions, and each session has a start and an end location. All fields are public and
 * unannotated, so incoming keys must match these field names exactly.
 */
package com.selreto.manager.model;

import java.util.ArrayList;

public class AttendanceMonthlyResponse {

    public boolean success;
    public int statusCode;
    public String message;
    public Data data;

    // ---------------- DATA ----------------
    public static class Data {
        public String startDate;
        public String endDate;
        public Driver driver;
        public ArrayList<AttendanceDay> attendanceByDate;
    }

    // ---------------- DRIVER ----------------
    public static class Driver {
        public String driverId;
        public String driverName;
        public String mobile;
        public String routeNumber;
        public boolean isDutyOn;
    }

    // ---------------- DAILY ATTENDANCE ----------------
    public static class AttendanceDay {
        public String date;
        public boolean attendance;
        /**
         * Primitive fields such as this one, attendance and the session durations read as 0 or
         * false when their key is absent, while object fields like sessions stay null.
         */
        public int totalDurationMinutes;
        public ArrayList<Session> sessions;
    }

    // ---------------- SESSION ----------------
    public static class Session {
        public String startTime;
        public String endTime;
        public int durationMinutes;
        public Location startLocation;
        public Location endLocation;
    }

    // ---------------- LOCATION ----------------
    public static class Location {
        public double lat;
        public double lng;
    }
}
