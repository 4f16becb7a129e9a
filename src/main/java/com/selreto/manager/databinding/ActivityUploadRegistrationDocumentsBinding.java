/*
 * Gives typed access to the activity_upload_registration_documents layout: eight CardViews, four
 * ImageViews, four TextViews prefixed remove, a LinearLayout ll_submit and the root LinearLayout.
 * Both inflate overloads parse the layout and pass its root to bind. bind searches the root's
 * descendants for seventeen ids in a fixed order, and the first id that is absent ends the search
 * with a NullPointerException carrying that id's resource name. llAddressToolbar is not searched
 * for, because it is the root itself, so it and getRoot() return the same object. The short-named
 * cards (cv_dri_licence, cv_veh_...) and the long-named ones (cv_driver_licence, cv_vehicle_...)
 * are separate ids, and bind requires every one of them.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class ActivityUploadRegistrationDocumentsBinding implements ViewBinding {
  /**
   * The inflated top view; every lookup in bind searches beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate id from cvDriverLicence. Both must exist in the layout, or bind throws.
   */
  @NonNull
  public final CardView cvDriLicence;

  @NonNull
  public final CardView cvDriverLicence;

  @NonNull
  public final CardView cvVehInsurance;

  @NonNull
  public final CardView cvVehPermit;

  @NonNull
  public final CardView cvVehRc;

  @NonNull
  public final CardView cvVehicleInsurance;

  @NonNull
  public final CardView cvVehiclePermit;

  @NonNull
  public final CardView cvVehicleRc;

  @NonNull
  public final ImageView ivDriverLicence;

  @NonNull
  public final ImageView ivVehicleInsurance;

  @NonNull
  public final ImageView ivVehiclePermit;

  @NonNull
  public final ImageView ivVehicleRc;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llAddressToolbar;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView removeDriverLicence;

  @NonNull
  public final TextView removeVehicleInsurance;

  @NonNull
  public final TextView removeVehiclePermit;

  @NonNull
  public final TextView removeVehicleRc;

  /**
   * Nineteen positional parameters, several sharing a type: eight CardViews, four ImageViews and
   * four TextViews. Swapping two arguments of the same type still compiles, so the call in bind
   * must keep this exact order.
   */
  private ActivityUploadRegistrationDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDriLicence, @NonNull CardView cvDriverLicence,
      @NonNull CardView cvVehInsurance, @NonNull CardView cvVehPermit,
      @NonNull CardView cvVehRc, @NonNull CardView cvVehicleInsurance,
      @NonNull CardView cvVehiclePermit, @NonNull CardView cvVehicleRc,
      @NonNull ImageView ivDriverLicence, @NonNull ImageView ivVehicleInsurance,
      @NonNull ImageView ivVehiclePermit, @NonNull ImageView ivVehicleRc,
      @NonNull LinearLayout llAddressToolbar, @NonNull LinearLayout llSubmit,
      @NonNull TextView removeDriverLicence, @NonNull TextView removeVehicleInsurance,
      @NonNull TextView removeVehiclePermit, @NonNull TextView removeVehicleRc) {
    this.rootView = rootView;
    this.cvDriLicence = cvDriLicence;
    this.cvDriverLicence = cvDriverLicence;
    this.cvVehInsurance = cvVehInsurance;
    this.cvVehPermit = cvVehPermit;
    this.cvVehRc = cvVehRc;
    this.cvVehicleInsurance = cvVehicleInsurance;
    this.cvVehiclePermit = cvVehiclePermit;
    this.cvVehicleRc = cvVehicleRc;
    this.ivDriverLicence = ivDriverLicence;
    this.ivVehicleInsurance = ivVehicleInsurance;
    this.ivVehiclePermit = ivVehiclePermit;
    this.ivVehicleRc = ivVehicleRc;
    this.llAddressToolbar = llAddressToolbar;
    this.llSubmit = llSubmit;
    this.removeDriverLicence = removeDriverLicence;
    this.removeVehicleInsurance = removeVehicleInsurance;
    this.removeVehiclePermit = removeVehiclePermit;
    this.removeVehicleRc = removeVehicleRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. parent only shapes the root's layout params
    // here.
    View root = inflater.inflate(R.layout.activity_upload_registration_documents, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs parent to be non-null; a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if cv_vehicle_permit is missing, the first six lookups succeed, id becomes
    // R.id.cv_vehicle_permit, and the break skips the remaining ten. The message then names that
    // id.
    missingId: {
      id = R.id.cv_dri_licence;
      CardView cvDriLicence = ViewBindings.findChildViewById(rootView, id);
      if (cvDriLicence == null) {
        break missingId;
      }

      id = R.id.cv_driver_licence;
      CardView cvDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverLicence == null) {
        break missingId;
      }

      id = R.id.cv_veh_insurance;
      CardView cvVehInsurance = ViewBindings.findChildViewById(rootView, id);
      if (cvVehInsurance == null) {
        break missingId;
      }

      id = R.id.cv_veh_permit;
      CardView cvVehPermit = ViewBindings.findChildViewById(rootView, id);
      if (cvVehPermit == null) {
        break missingId;
      }

      id = R.id.cv_veh_rc;
      CardView cvVehRc = ViewBindings.findChildViewById(rootView, id);
      if (cvVehRc == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_insurance;
      CardView cvVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_permit;
      CardView cvVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (cvVehiclePermit == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_rc;
      CardView cvVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicleRc == null) {
        break missingId;
      }

      // The four ImageView ids follow the eight card ids. Any one of them missing stops bind
      // before the root is cast below.
      id = R.id.iv_driver_licence;
      ImageView ivDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverLicence == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_insurance;
      ImageView ivVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_permit;
      ImageView ivVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePermit == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_rc;
      ImageView ivVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleRc == null) {
        break missingId;
      }

      // Cast rather than looked up, and not null-checked. A root that is not a LinearLayout throws
      // ClassCastException only after the twelve lookups above have succeeded.
      LinearLayout llAddressToolbar = (LinearLayout) rootView;

      // ll_submit is looked up like the others, unlike llAddressToolbar, so it must be a
      // descendant of the root.
      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.remove_driver_licence;
      TextView removeDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (removeDriverLicence == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_insurance;
      TextView removeVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_permit;
      TextView removeVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (removeVehiclePermit == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_rc;
      TextView removeVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleRc == null) {
        break missingId;
      }

      // rootView reaches the binding twice: once as the private root and again through
      // llAddressToolbar.
      return new ActivityUploadRegistrationDocumentsBinding((LinearLayout) rootView, cvDriLicence,
          cvDriverLicence, cvVehInsurance, cvVehPermit, cvVehRc, cvVehicleInsurance,
          cvVehiclePermit, cvVehicleRc, ivDriverLicence, ivVehicleInsurance, ivVehiclePermit,
          ivVehicleRc, llAddressToolbar, llSubmit, removeDriverLicence, removeVehicleInsurance,
          removeVehiclePermit, removeVehicleRc);
    }
    // Names the first missing id, e.g. "com.selreto.manager:id/remove_vehicle_rc".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
