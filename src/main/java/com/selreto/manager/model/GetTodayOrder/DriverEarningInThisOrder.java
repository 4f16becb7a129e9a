/*
 * Gson-mapped earning amount and paid flag for one order. getPaid and setPaid wrap the isPaid
 * field, which stays null if its key is missing.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverEarningInThisOrder {

@SerializedName("earning")
@Expose
private Float earning;
@SerializedName("isPaid")
@Expose
private Boolean isPaid;

public Float getEarning() {
return earning;
}

public void setEarning(Float earning) {
this.earning = earning;
}

public Boolean getPaid() {
return isPaid;
}

public void setPaid(Boolean paid) {
isPaid = paid;
}

}
