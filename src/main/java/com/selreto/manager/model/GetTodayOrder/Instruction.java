/*
 * Gson-mapped preparation note for an ordered product: quantity, product name, instruction text,
 * extra instructions and a list of instruction ids.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Instruction {

@SerializedName("quantity")
@Expose
private Integer quantity;
@SerializedName("instruction")
@Expose
private String instruction;
/**
 * Elements are typed Object, so Gson decodes each one by its JSON shape. For example, 5 becomes
 * the Double 5.0 and "a" becomes a String, so callers must cast each element. The list is null
 * when the key is absent.
 */
@SerializedName("instructionIds")
@Expose
private List<Object> instructionIds = null;
@SerializedName("productName")
@Expose
private String productName;
@SerializedName("extraInstructions")
@Expose
private String extraInstructions;

public Integer getQuantity() {
return quantity;
}

public void setQuantity(Integer quantity) {
this.quantity = quantity;
}

public String getInstruction() {
return instruction;
}

public void setInstruction(String instruction) {
this.instruction = instruction;
}

public List<Object> getInstructionIds() {
return instructionIds;
}

public void setInstructionIds(List<Object> instructionIds) {
this.instructionIds = instructionIds;
}

public String getProductName() {
return productName;
}

public void setProductName(String productName) {
this.productName = productName;
}

public String getExtraInstructions() {
return extraInstructions;
}

public void setExtraInstructions(String extraInstructions) {
this.extraInstructions = extraInstructions;
}

}
