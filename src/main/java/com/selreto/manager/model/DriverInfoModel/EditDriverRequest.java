/*
 * Request body for editing a driver, which Gson writes as {"driverId": ..., "data": {...}}, with
 * the nested DriverData carrying the editable fields. Both objects are filled only through their
 * constructors and have no setters, so each edit needs a new instance.
 */
package com.selreto.manager.model.DriverInfoModel;

import com.google.gson.annotations.SerializedName;

public class EditDriverRequest {
    @SerializedName("driverId")
    private String driverId;

    @SerializedName("data")
    private DriverData data;

    public EditDriverRequest(String driverId, DriverData data) {
        this.driverId = driverId;
        this.data = data;
    }

    // Inner static class for "data"
    public static class DriverData {

        @SerializedName("driverName")
        private String driverName;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("shift")
        private String shift;

        @SerializedName("shiftStartTime")
        private String shiftStartTime;

        @SerializedName("shiftEndTime")
        private String shiftEndTime;

        /**
         * Sent under the single key isOvertimeAllowed, while DriverModel accepts two spellings
         * when reading.
         */
        @SerializedName("isOvertimeAllowed")
        private boolean isOvertimeAllowed;

        // Constructor
        public DriverData(String driverName, String mobile, String shift,String shiftStartTime,String shiftEndTime, boolean isOvertimeAllowed) {
            this.driverName = driverName;
            this.mobile = mobile;
            this.shift = shift;
            this.shiftStartTime = shiftStartTime;
            this.shiftEndTime = shiftEndTime;
            this.isOvertimeAllowed = isOvertimeAllowed;
        }

        // Getters
        public String getDriverName() { return driverName; }
        public String getMobile() { return mobile; }
        public String getShift() { return shift; }

        public String getShiftStartTime() {
            return shiftStartTime;
        }

        public String getShiftEndTime() {
            return shiftEndTime;
        }

        public boolean isOvertimeAllowed() { return isOvertimeAllowed; }
    }
}
