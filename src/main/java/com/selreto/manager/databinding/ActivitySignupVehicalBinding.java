/*
 * Holds typed references to the views of the activity_signup_vehical layout, so callers can reach
 * them without repeated findViewById calls. Either inflate overload parses
 * R.layout.activity_signup_vehical and passes the resulting root to bind. bind looks up each
 * required child by id, stops at the first one that is absent, and only calls the private
 * constructor once all twelve lookups succeed. A returned binding therefore has every field set:
 * two buttons, five TextInputEditText fields, five TextInputLayout wrappers and the root. main is
 * not looked up, because it is the root LinearLayout itself, so main and getRoot() return the same
 * object.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySignupVehicalBinding implements ViewBinding {
  /**
   * The inflated top view; bind searches for every other field among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etLicenseno;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etVehicalcolor;

  @NonNull
  public final TextInputEditText etVehicalno;

  @NonNull
  public final TextInputEditText etVehicaltype;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextInputLayout tilLicenseno;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final TextInputLayout tilVehicalcolor;

  @NonNull
  public final TextInputLayout tilVehicalno;

  @NonNull
  public final TextInputLayout tilVehicaltype;

  private ActivitySignupVehicalBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etLicenseno,
      @NonNull TextInputEditText etNote, @NonNull TextInputEditText etVehicalcolor,
      @NonNull TextInputEditText etVehicalno, @NonNull TextInputEditText etVehicaltype,
      @NonNull LinearLayout main, @NonNull TextInputLayout tilLicenseno,
      @NonNull TextInputLayout tilNote, @NonNull TextInputLayout tilVehicalcolor,
      @NonNull TextInputLayout tilVehicalno, @NonNull TextInputLayout tilVehicaltype) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etLicenseno = etLicenseno;
    this.etNote = etNote;
    this.etVehicalcolor = etVehicalcolor;
    this.etVehicalno = etVehicalno;
    this.etVehicaltype = etVehicaltype;
    this.main = main;
    this.tilLicenseno = tilLicenseno;
    this.tilNote = tilNote;
    this.tilVehicalcolor = tilVehicalcolor;
    this.tilVehicalno = tilVehicalno;
    this.tilVehicaltype = tilVehicaltype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupVehicalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupVehicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. parent is given only so the root's
    // layout params are built for it, and the add is done by hand below, so bind sees the same
    // root either way.
    View root = inflater.inflate(R.layout.activity_signup_vehical, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupVehicalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the id just tried. The
    // code after the block therefore reports the first missing view, not the last one checked.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_licenseno;
      TextInputEditText etLicenseno = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseno == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_vehicalcolor;
      TextInputEditText etVehicalcolor = ViewBindings.findChildViewById(rootView, id);
      if (etVehicalcolor == null) {
        break missingId;
      }

      id = R.id.et_vehicalno;
      TextInputEditText etVehicalno = ViewBindings.findChildViewById(rootView, id);
      if (etVehicalno == null) {
        break missingId;
      }

      id = R.id.et_vehicaltype;
      TextInputEditText etVehicaltype = ViewBindings.findChildViewById(rootView, id);
      if (etVehicaltype == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it is not null-checked. A root that
      // is not a LinearLayout throws ClassCastException here, after the seven lookups above have
      // already passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.til_licenseno;
      TextInputLayout tilLicenseno = ViewBindings.findChildViewById(rootView, id);
      if (tilLicenseno == null) {
        break missingId;
      }

      id = R.id.til_note;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.til_vehicalcolor;
      TextInputLayout tilVehicalcolor = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicalcolor == null) {
        break missingId;
      }

      id = R.id.til_vehicalno;
      TextInputLayout tilVehicalno = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicalno == null) {
        break missingId;
      }

      id = R.id.til_vehicaltype;
      TextInputLayout tilVehicaltype = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicaltype == null) {
        break missingId;
      }

      return new ActivitySignupVehicalBinding((LinearLayout) rootView, btnClose, btnSubmit,
          etLicenseno, etNote, etVehicalcolor, etVehicalno, etVehicaltype, main, tilLicenseno,
          tilNote, tilVehicalcolor, tilVehicalno, tilVehicaltype);
    }
    // The message carries the full resource name, e.g. "com.selreto.manager:id/til_note" when til_note
    // is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout lacking a required id fails at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
