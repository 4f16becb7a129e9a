package com.selreto.manager.model.DriverStatus;

import com.google.gson.annotations.SerializedName;

/**
 * One driver to create; client/detail/createDriver takes a JSON array of these. The phone number
 * goes out under "mobile", the key the driver records use.
 */
public class DriverRequest {

    @SerializedName("driverName")
    private String driverName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("address")
    private String address;

    @SerializedName("email")
    private String email;

    /**
     * The default password the manager sets for the new driver.
     */
    @SerializedName("password")
    private String password;

    /**
     * The shift's enum name, for example "Morning".
     */
    @SerializedName("shift")
    private String shift;

    @SerializedName("shiftStartTime")
    private String shiftStartTime;

    @SerializedName("shiftEndTime")
    private String shiftEndTime;

    /**
     * A primitive, so it is always written, false included.
     */
    @SerializedName("isOvertimeAllowed")
    private boolean isOvertimeAllowed;

    /**
     * Arguments are positional with address before email, in the order AddEmployeeActivity passes
     * them.
     */
    public DriverRequest(String driverName, String mobile, String address, String email, String password,
                         String shift, String shiftStartTime, String shiftEndTime, boolean isOvertimeAllowed) {
        this.driverName = driverName;
        this.mobile = mobile;
        this.address = address;
        this.email = email;
        this.password = password;
        this.shift = shift;
        this.shiftStartTime = shiftStartTime;
        this.shiftEndTime = shiftEndTime;
        this.isOvertimeAllowed = isOvertimeAllowed;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getShift() {
        return shift;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public boolean isOvertimeAllowed() {
        return isOvertimeAllowed;
    }
}
