/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.selreto.manager.model.DriverInfoModel;

public class BeDate {

}
