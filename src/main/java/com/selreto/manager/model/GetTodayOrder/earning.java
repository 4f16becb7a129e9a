/*
 * Gson-mapped earning summary holding pending and total amounts as boxed Float. The today-orders
 * Data class uses this lowercase class name as a field type.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class earning {

@SerializedName("pendingEarning")
@Expose
private Float pendingEarning;
@SerializedName("totalEarning")
@Expose
private Float totalEarning;

public Float getPendingEarning() {
return pendingEarning;
}

public void setPendingEarning(Float pendingEarning) {
this.pendingEarning = pendingEarning;
}

public Float getTotalEarning() {
return totalEarning;
}

public void setTotalEarning(Float totalEarning) {
this.totalEarning = totalEarning;
}

}
