/*
 * Gson-mapped card payment details whose snake_case JSON keys, such as "masked_pan" and
 * "acquirer_stan", map onto camelCase fields. Each getter and setter passes one field through
 * unchanged. No masking, parsing or validation happens in this class, so values arrive exactly as
 * the JSON supplied them.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card {

@SerializedName("brand")
@Expose
private String brand;
@SerializedName("masked_pan")
@Expose
private String maskedPan;
/**
 * Expiry date and, below, the transaction time are held as raw strings with no date parsing.
 */
@SerializedName("expiry_date")
@Expose
private String expiryDate;
@SerializedName("type")
@Expose
private String type;
/**
 * Typed Object, so Gson fills it according to whatever JSON shape arrives: a String, a Double for
 * a number, a map for a nested object, or null. Callers must check the runtime type before using
 * it.
 */
@SerializedName("issuing_bank")
@Expose
private Object issuingBank;
@SerializedName("issuer_authorization_code")
@Expose
private String issuerAuthorizationCode;
@SerializedName("acquirer_transaction_type")
@Expose
private String acquirerTransactionType;
@SerializedName("acquirer_stan")
@Expose
private String acquirerStan;
@SerializedName("acquirer_terminal_id")
@Expose
private String acquirerTerminalId;
@SerializedName("acquirer_transaction_time")
@Expose
private String acquirerTransactionTime;

public String getBrand() {
return brand;
}

public void setBrand(String brand) {
this.brand = brand;
}

public String getMaskedPan() {
return maskedPan;
}

public void setMaskedPan(String maskedPan) {
this.maskedPan = maskedPan;
}

public String getExpiryDate() {
return expiryDate;
}

public void setExpiryDate(String expiryDate) {
this.expiryDate = expiryDate;
}

public String getType() {
return type;
}

public void setType(String type) {
this.type = type;
}

public Object getIssuingBank() {
return issuingBank;
}

public void setIssuingBank(Object issuingBank) {
this.issuingBank = issuingBank;
}

public String getIssuerAuthorizationCode() {
return issuerAuthorizationCode;
}

public void setIssuerAuthorizationCode(String issuerAuthorizationCode) {
this.issuerAuthorizationCode = issuerAuthorizationCode;
}

public String getAcquirerTransactionType() {
return acquirerTransactionType;
}

public void setAcquirerTransactionType(String acquirerTransactionType) {
this.acquirerTransactionType = acquirerTransactionType;
}

public String getAcquirerStan() {
return acquirerStan;
}

public void setAcquirerStan(String acquirerStan) {
this.acquirerStan = acquirerStan;
}

public String getAcquirerTerminalId() {
return acquirerTerminalId;
}

public void setAcquirerTerminalId(String acquirerTerminalId) {
this.acquirerTerminalId = acquirerTerminalId;
}

public String getAcquirerTransactionTime() {
return acquirerTransactionTime;
}

public void setAcquirerTransactionTime(String acquirerTransactionTime) {
this.acquirerTransactionTime = acquirerTransactionTime;
}

}
