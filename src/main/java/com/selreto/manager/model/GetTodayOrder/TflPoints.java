/*
 * Gson-mapped points tally holding a total plus copper, silver and golden parts. The four values
 * are stored independently, and nothing checks that the parts add up to the total. Each is boxed,
 * so it stays null when its key is missing.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TflPoints {

@SerializedName("totalPoints")
@Expose
private Integer totalPoints;
@SerializedName("copperPoints")
@Expose
private Integer copperPoints;
@SerializedName("silverPoints")
@Expose
private Integer silverPoints;
@SerializedName("goldenPoints")
@Expose
private Integer goldenPoints;

public Integer getTotalPoints() {
return totalPoints;
}

public void setTotalPoints(Integer totalPoints) {
this.totalPoints = totalPoints;
}

public Integer getCopperPoints() {
return copperPoints;
}

public void setCopperPoints(Integer copperPoints) {
this.copperPoints = copperPoints;
}

public Integer getSilverPoints() {
return silverPoints;
}

public void setSilverPoints(Integer silverPoints) {
this.silverPoints = silverPoints;
}

public Integer getGoldenPoints() {
return goldenPoints;
}

public void setGoldenPoints(Integer goldenPoints) {
this.goldenPoints = goldenPoints;
}

}
