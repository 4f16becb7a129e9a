/*
 * Connects the fragment_profile layout to typed fields: nine EditText inputs, four TextViews and a
 * LinearLayout, all under a LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent, and hands the root to bind. bind resolves all fourteen ids one after another, keeping
 * the current id in a shared local. It returns a binding only if each view was found; the first
 * absent id stops the remaining lookups and is reported by resource name in a
 * NullPointerException. The public fields are final, so a binding keeps referring to the same view
 * tree.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etHouseNo;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etLicenceNo;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreet;

  /**
   * Typed as LinearLayout, so the view at ll_update must be one, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneNo;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etCity,
      @NonNull EditText etCountry, @NonNull EditText etFirstName, @NonNull EditText etHouseNo,
      @NonNull EditText etLastName, @NonNull EditText etLicenceNo, @NonNull EditText etPincode,
      @NonNull EditText etState, @NonNull EditText etStreet, @NonNull LinearLayout llUpdate,
      @NonNull TextView tvEmail, @NonNull TextView tvPhoneNo, @NonNull TextView tvUpdate,
      @NonNull TextView tvUsername) {
    // Each field is assigned once here and, being final, never changes.
    this.rootView = rootView;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etFirstName = etFirstName;
    this.etHouseNo = etHouseNo;
    this.etLastName = etLastName;
    this.etLicenceNo = etLicenceNo;
    this.etPincode = etPincode;
    this.etState = etState;
    this.etStreet = etStreet;
    this.llUpdate = llUpdate;
    this.tvEmail = tvEmail;
    this.tvPhoneNo = tvPhoneNo;
    this.tvUpdate = tvUpdate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from that parent without attaching
    // it, and keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: if et_city and et_country exist but et_firstName does not, id
      // is R.id.et_firstName at the break, and the eleven later lookups never run.
      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_houseNo;
      EditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_licence_no;
      EditText etLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (etLicenceNo == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phoneNo;
      TextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // This is the last of the fourteen lookups; passing it means the block is left only through
      // the return below.
      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProfileBinding((LinearLayout) rootView, etCity, etCountry, etFirstName,
          etHouseNo, etLastName, etLicenceNo, etPincode, etState, etStreet, llUpdate, tvEmail,
          tvPhoneNo, tvUpdate, tvUsername);
    }
    // Only the labelled-block breaks lead here; the return above leaves the method before this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
