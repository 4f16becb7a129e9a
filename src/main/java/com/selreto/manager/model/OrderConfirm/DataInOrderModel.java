/*
 * Holds one order as Gson parses it from JSON, mapping each JSON key to a field through
 * @SerializedName, including "_id" into id and "__v" into v. Gson writes the fields directly by
 * reflection, so the setters matter only for code that builds or edits an order by hand. Every
 * field is a boxed type or a reference, so a key missing from the JSON leaves null and callers
 * must check before unboxing. Nested objects such as taxes, items, appUserId and transaction are
 * parsed through their own classes' mappings.
 */
package com.selreto.manager.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataInOrderModel {

    @SerializedName("isAppOrder")
    @Expose
    private Boolean isAppOrder;

    @SerializedName("taxes")
    @Expose
    private Taxes taxes;


    /**
     * The explicit null matches the default: when "items" is absent from the JSON the list stays
     * null rather than empty, so iterate only after a null check.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    @SerializedName("instruction")
    @Expose
    private List<String> instruction = null;

    @SerializedName("extraItems")
    @Expose
    private List<String> extraItems = null;

    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;


    @SerializedName("cancelReason")
    @Expose
    private String cancelReason;

    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    /**
     * Boxed Boolean gives three states: true, false, and null when the key is missing; unboxing
     * null into a boolean throws NullPointerException.
     */
    @SerializedName("paymentDone")
    @Expose
    private Boolean paymentDone;

    @SerializedName("orderPrepared")
    @Expose
    private Boolean orderPrepared;

    @SerializedName("kitchenPrepared")
    @Expose
    private Boolean kitchenPrepared;

    @SerializedName("barPrepared")
    @Expose
    private Boolean barPrepared;

    @SerializedName("isAppOrderDelivered")
    @Expose
    private Boolean isAppOrderDelivered;

    @SerializedName("driverAcceptedOrder")
    @Expose
    private Boolean driverAcceptedOrder;


    @SerializedName("vipps")
    @Expose
    private Integer vipps;



    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("orderType")
    @Expose
    private String orderType;

    @SerializedName("branchId")
    @Expose
    private String branchId;

    /**
     * Parsed as a nested object, not a plain id string; a JSON string under this key makes the
     * Gson parse fail.
     */
    @SerializedName("appUserId")
    @Expose
    private AppUserId appUserId;

    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * Gson reads this and the other Integer fields as ints, so a fractional JSON number such as
     * 12.5 fails the whole parse with a JsonSyntaxException.
     */
    @SerializedName("tax")
    @Expose
    private Integer tax;

    /**
     * Timestamps stay raw strings with no date parsing here, so any formatting or comparison is
     * left to callers.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    @SerializedName("__v")
    @Expose
    private Integer v;

    public Taxes getTaxes() {
        return taxes;
    }

    public void setTaxes(Taxes taxes) {
        this.taxes = taxes;
    }

    /**
     * The getter is named getIsAppOrder rather than isAppOrder; the name does not affect Gson,
     * which reads the field itself.
     */
    public Boolean getIsAppOrder() {
        return isAppOrder;
    }

    public void setIsAppOrder(Boolean isAppOrder) {
        this.isAppOrder = isAppOrder;
    }

    /**
     * Declared after the first accessors; where a field sits in the class does not change how Gson
     * maps its key.
     */
    @SerializedName("driveoutCharge")
    @Expose

    private Integer driveoutCharge;

    /**
     * The key differs in case from "driveoutCharge" above; Gson matches keys case-sensitively, so
     * each must equal the server's spelling exactly.
     */
    @SerializedName("driveOutChargeTax")
    @Expose
    private Integer driveOutChargeTax;

    @SerializedName("deliveryTime")
    @Expose

    private Integer deliveryTime;

    @SerializedName("driverId")
    @Expose
    private String driverId;


    @SerializedName("discount")
    @Expose
    private Integer discount;

    @SerializedName("transaction")
    @Expose
    private Transaction transaction;

    /**
     * Returns the stored list reference itself, so changes made through it are visible in this
     * object.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Stores the given reference without copying; passing null clears the items.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Integer getDriveoutCharge() {
        return driveoutCharge;
    }

    public void setDriveoutCharge(Integer driveoutCharge) {
        this.driveoutCharge = driveoutCharge;
    }

    public Integer getDriveOutChargeTax() {
        return driveOutChargeTax;
    }

    public void setDriveOutChargeTax(Integer driveOutChargeTax) {
        this.driveOutChargeTax = driveOutChargeTax;
    }

    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public List<String> getInstruction() {
        return instruction;
    }

    public void setInstruction(List<String> instruction) {
        this.instruction = instruction;
    }

    public List<String> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(List<String> extraItems) {
        this.extraItems = extraItems;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Boolean getPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(Boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    public Boolean getOrderPrepared() {
        return orderPrepared;
    }

    public void setOrderPrepared(Boolean orderPrepared) {
        this.orderPrepared = orderPrepared;
    }

    public Boolean getKitchenPrepared() {
        return kitchenPrepared;
    }

    public void setKitchenPrepared(Boolean kitchenPrepared) {
        this.kitchenPrepared = kitchenPrepared;
    }

    public Boolean getBarPrepared() {
        return barPrepared;
    }

    public void setBarPrepared(Boolean barPrepared) {
        this.barPrepared = barPrepared;
    }

    public Boolean getIsAppOrderDelivered() {
        return isAppOrderDelivered;
    }

    public void setIsAppOrderDelivered(Boolean isAppOrderDelivered) {
        this.isAppOrderDelivered = isAppOrderDelivered;
    }

    public Boolean getDriverAcceptedOrder() {
        return driverAcceptedOrder;
    }

    public void setDriverAcceptedOrder(Boolean driverAcceptedOrder) {
        this.driverAcceptedOrder = driverAcceptedOrder;
    }

    public Integer getVipps() {
        return vipps;
    }

    public void setVipps(Integer vipps) {
        this.vipps = vipps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public AppUserId getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(AppUserId appUserId) {
        this.appUserId = appUserId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Integer getTax() {
        return tax;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
