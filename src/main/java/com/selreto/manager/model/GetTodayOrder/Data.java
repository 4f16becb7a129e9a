/*
 * Gson-mapped container for a day's orders: an earning summary, an earning id, an order status, a
 * total count, and the list of Datum entries under "data".
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

/**
 * The field and its type share the name earning. Where the name sits in a type position, as in the
 * accessors' signatures, it resolves to the class.
 */
@SerializedName("earning")
@Expose
private earning earning;
@SerializedName("earningId")
@Expose
private String earningId;
@SerializedName("orderStatus")
@Expose
private String orderStatus;
@SerializedName("totalOrders")
@Expose
private Integer totalOrders;
/**
 * Stays null when the key is absent, so check for null before iterating.
 */
@SerializedName("data")
@Expose
private List<Datum> data = null;

public earning getEarning() {
return earning;
}

public void setEarning(earning earning) {
this.earning = earning;
}

public String getEarningId() {
return earningId;
}

public void setEarningId(String earningId) {
this.earningId = earningId;
}

public String getOrderStatus() {
return orderStatus;
}

public void setOrderStatus(String orderStatus) {
this.orderStatus = orderStatus;
}

public Integer getTotalOrders() {
return totalOrders;
}

public void setTotalOrders(Integer totalOrders) {
this.totalOrders = totalOrders;
}

public List<Datum> getData() {
return data;
}

public void setData(List<Datum> data) {
this.data = data;
}

}
