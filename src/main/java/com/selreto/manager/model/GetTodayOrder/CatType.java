/*
 * Gson-mapped pair of flags read from the uppercase keys "PLU1" and "PLU2". Both are boxed, so a
 * missing key yields null rather than false.
 */
package com.selreto.manager.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatType {

@SerializedName("PLU1")
@Expose
private Boolean plu1;
@SerializedName("PLU2")
@Expose
private Boolean plu2;

public Boolean getPlu1() {
return plu1;
}

public void setPlu1(Boolean plu1) {
this.plu1 = plu1;
}

public Boolean getPlu2() {
return plu2;
}

public void setPlu2(Boolean plu2) {
this.plu2 = plu2;
}

}
