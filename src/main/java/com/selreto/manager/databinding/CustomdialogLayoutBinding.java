/*
 * Binds the customdialog_layout layout to ten typed fields under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks each view up in a fixed
 * order and builds the holder only if all ten are found. The first absent view aborts the lookup
 * with an exception naming it. Each call produces a new holder over the views it was given, so the
 * fields and getRoot refer to a single inflated tree.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.airbnb.lottie.LottieAnimationView;

public final class CustomdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Looked up and stored as a TextView, so only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView etHeading;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final TextView tvDroppoint;

  @NonNull
  public final TextView tvPickpoint;

  @NonNull
  public final TextView tvTimetakenbyrestaurant;

  /**
   * Typed as plain View, so any widget carrying the view id satisfies the lookup without a cast.
   */
  @NonNull
  public final View view;

  private CustomdialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView etHeading,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout rl,
      @NonNull LinearLayout rl1, @NonNull TextView tvDroppoint, @NonNull TextView tvPickpoint,
      @NonNull TextView tvTimetakenbyrestaurant, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etHeading = etHeading;
    this.lottieAnimationView = lottieAnimationView;
    this.rl = rl;
    this.rl1 = rl1;
    this.tvDroppoint = tvDroppoint;
    this.tvPickpoint = tvPickpoint;
    this.tvTimetakenbyrestaurant = tvTimetakenbyrestaurant;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, the ancestor of every bound field.
    return rootView;
  }

  @NonNull
  public static CustomdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent layout params without being attached;
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.customdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break at any check leaves it on the view that was
      // missing.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_heading;
      TextView etHeading = ViewBindings.findChildViewById(rootView, id);
      if (etHeading == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_droppoint;
      TextView tvDroppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDroppoint == null) {
        break missingId;
      }

      id = R.id.tv_pickpoint;
      TextView tvPickpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPickpoint == null) {
        break missingId;
      }

      id = R.id.tv_timetakenbyrestaurant;
      TextView tvTimetakenbyrestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetakenbyrestaurant == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new CustomdialogLayoutBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etHeading, lottieAnimationView, rl, rl1, tvDroppoint, tvPickpoint, tvTimetakenbyrestaurant,
          view);
    }
    // For example, if btn_cancel and btn_confirm are found but et_heading is not, the later seven
    // views are never searched and the message names et_heading's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
