/*
 * Gson-mapped single order within the today-orders list. It combines nested objects for branch,
 * app user, driver, driver earning, address, line items and payment transaction with scalar fields
 * for OTP, status, price, quantity and several timestamps. Each accessor pair reads or writes one
 * field without conversion. JSON keys are matched exactly as written, including "delieveryStatus"
 * and the capitalised "DriverEarningInThisOrder", so a field rename must keep its annotation.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

@SerializedName("_id")
@Expose
private String id;
@SerializedName("branchId")
@Expose
private BranchId branchId;
@SerializedName("appUserId")
@Expose
private AppUserId appUserId;
@SerializedName("otp")
@Expose
private String otp;
@SerializedName("delieveryStatus")
@Expose
private String delieveryStatus;
/**
 * Float is boxed, so it is null if absent, and a JSON value with more digits than float holds is
 * rounded on parsing.
 */
@SerializedName("totalPrice")
@Expose
private Float totalPrice;
/**
 * driverId is a type named in lowercase, and the field shares its name.
 */
@SerializedName("driverId")
@Expose
private driverId driverId;
@SerializedName("totalQuantity")
@Expose
private Integer totalQuantity;
@SerializedName("resDeliveryTime")
@Expose
private String resDeliveryTime;
@SerializedName("handOverTime")
@Expose
private String handOverTime;
/**
 * The field name starts in uppercase and equals its type name. The getter's bare name resolves to
 * the field, while the setter needs this because its parameter shadows the field.
 */
@SerializedName("DriverEarningInThisOrder")
@Expose
private DriverEarningInThisOrder DriverEarningInThisOrder;
@SerializedName("address")
@Expose
private Address address;
/**
 * Null, not an empty list, when the key is missing.
 */
@SerializedName("items")
@Expose
private List<Item> items = null;
@SerializedName("transaction")
@Expose
private Transaction transaction;
/**
 * This and the other timestamps are kept as raw strings, with no parsing or time-zone handling.
 */
@SerializedName("appOrderDeliveryTime")
@Expose
private String appOrderDeliveryTime;
@SerializedName("confirmedAt")
@Expose
private String confirmedAt;
@SerializedName("createdAt")
@Expose
private String createdAt;

public Address getAddress() {
return address;
}

public void setAddress(Address address) {
this.address = address;
}

public String getDelieveryStatus() {
return delieveryStatus;
}

public void setDelieveryStatus(String delieveryStatus) {
this.delieveryStatus = delieveryStatus;
}

public String getOtp() {
return otp;
}

public void setOtp(String otp) {
this.otp = otp;
}

public Integer getTotalQuantity() {
return totalQuantity;
}

public void setTotalQuantity(Integer totalQuantity) {
this.totalQuantity = totalQuantity;
}

public String getResDeliveryTime() {
return resDeliveryTime;
}

public void setResDeliveryTime(String resDeliveryTime) {
this.resDeliveryTime = resDeliveryTime;
}

public String getHandOverTime() {
return handOverTime;
}

public void setHandOverTime(String handOverTime) {
this.handOverTime = handOverTime;
}

public Float getTotalPrice() {
return totalPrice;
}

public void setTotalPrice(Float totalPrice) {
this.totalPrice = totalPrice;
}

public driverId getDriverId() {
return driverId;
}

public void setDriverId(driverId driverId) {
this.driverId = driverId;
}

public DriverEarningInThisOrder getDriverEarningInThisOrder() {
return DriverEarningInThisOrder;
}

public void setDriverEarningInThisOrder(DriverEarningInThisOrder DriverEarningInThisOrder) {
this.DriverEarningInThisOrder = DriverEarningInThisOrder;
}

public List<Item> getItems() {
return items;
}

public void setItems(List<Item> items) {
this.items = items;
}

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public BranchId getBranchId() {
return branchId;
}

public void setBranchId(BranchId branchId) {
this.branchId = branchId;
}

public AppUserId getAppUserId() {
return appUserId;
}

public void setAppUserId(AppUserId appUserId) {
this.appUserId = appUserId;
}

public Transaction getTransaction() {
return transaction;
}

public void setTransaction(Transaction transaction) {
this.transaction = transaction;
}

public String getAppOrderDeliveryTime() {
return appOrderDeliveryTime;
}

public void setAppOrderDeliveryTime(String appOrderDeliveryTime) {
this.appOrderDeliveryTime = appOrderDeliveryTime;
}

public String getConfirmedAt() {
return confirmedAt;
}

public void setConfirmedAt(String confirmedAt) {
this.confirmedAt = confirmedAt;
}

public String getCreatedAt() {
return createdAt;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

}
