/*
 * Wraps the fragment_attendance_pdfreport layout, whose root is a ScrollView, and exposes two
 * MaterialButtons, a Spinner and two TextViews as fields. inflate produces the tree, and bind
 * resolves those five views in order, throwing with the name of the first one it cannot find.
 * getRoot returns the ScrollView that holds them all.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAttendancePdfreportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as ScrollView rather than View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAllDriversPdf;

  @NonNull
  public final MaterialButton btnSingleDriverPdf;

  @NonNull
  public final Spinner spinnerDrivers;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  private FragmentAttendancePdfreportBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAllDriversPdf, @NonNull MaterialButton btnSingleDriverPdf,
      @NonNull Spinner spinnerDrivers, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnAllDriversPdf = btnAllDriversPdf;
    this.btnSingleDriverPdf = btnSingleDriverPdf;
    this.spinnerDrivers = spinnerDrivers;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendancePdfreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendancePdfreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens through addView below, so passing
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.fragment_attendance_pdfreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendancePdfreportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first, so a break leaves id on the missing view and the message below
      // names it.
      id = R.id.btn_all_drivers_pdf;
      MaterialButton btnAllDriversPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDriversPdf == null) {
        break missingId;
      }

      id = R.id.btn_single_driver_pdf;
      MaterialButton btnSingleDriverPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleDriverPdf == null) {
        break missingId;
      }

      id = R.id.spinner_drivers;
      Spinner spinnerDrivers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDrivers == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView must be a ScrollView or the cast
      // throws ClassCastException.
      return new FragmentAttendancePdfreportBinding((ScrollView) rootView, btnAllDriversPdf,
          btnSingleDriverPdf, spinnerDrivers, tvEndDate, tvStartDate);
    }
    // For example, with both buttons and the spinner present but tv_end_date absent, the fourth
    // check breaks and the exception names tv_end_date, leaving tv_start_date unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
