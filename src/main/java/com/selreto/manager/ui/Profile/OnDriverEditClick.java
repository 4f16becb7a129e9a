/*
 * Callback for edit and delete taps on a driver, each passing that driver's model.
 */
package com.selreto.manager.ui.Profile;

import com.selreto.manager.model.DriverInfoModel.DriverModel;

public interface OnDriverEditClick {
    void onEditClick(DriverModel driver);
    void onDeleteClick(DriverModel driver);
}
