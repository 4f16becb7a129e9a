/*
 * Connects the activity_mapbox layout to typed references for its CoordinatorLayout root and
 * nineteen child views. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * each child up by ID in a fixed order and builds an instance only when every lookup succeeds, so
 * a holder never carries a null view. The references are final and set once by the private
 * constructor, so the same view objects stay in use for the life of the binding.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.mapbox.maps.MapView;

/**
 * Implements ViewBinding so code that handles any binding can reach the root through getRoot
 * without knowing which layout it came from.
 */
public final class ActivityMapboxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnSatellite;

  @NonNull
  public final CardView cvPlace;

  @NonNull
  public final CardView cvSatellite;

  @NonNull
  public final View divInner;

  @NonNull
  public final View divLeft;

  @NonNull
  public final View divRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarkerDot;

  @NonNull
  public final LinearLayout layoutTotalDrivers;

  @NonNull
  public final ConstraintLayout layoutTrackingInfo;

  @NonNull
  public final CardView llBottom;

  @NonNull
  public final ImageView logout;

  /**
   * Map widget from the imported Mapbox library; this class only stores the reference and calls
   * nothing on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDistance;

  /**
   * Typed as EditText rather than TextView, so the view under tv_place_name must be an editable
   * text field or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvPlaceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalDrivers;

  @NonNull
  public final LinearLayout wrapperDistance;

  @NonNull
  public final LinearLayout wrapperEta;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivityMapboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnSatellite, @NonNull CardView cvPlace, @NonNull CardView cvSatellite,
      @NonNull View divInner, @NonNull View divLeft, @NonNull View divRight,
      @NonNull ImageView ivBack, @NonNull ImageView ivMarkerDot,
      @NonNull LinearLayout layoutTotalDrivers, @NonNull ConstraintLayout layoutTrackingInfo,
      @NonNull CardView llBottom, @NonNull ImageView logout, @NonNull MapView mapView,
      @NonNull TextView tvDistance, @NonNull EditText tvPlaceName, @NonNull TextView tvTime,
      @NonNull TextView tvTotalDrivers, @NonNull LinearLayout wrapperDistance,
      @NonNull LinearLayout wrapperEta) {
    this.rootView = rootView;
    this.btnSatellite = btnSatellite;
    this.cvPlace = cvPlace;
    this.cvSatellite = cvSatellite;
    this.divInner = divInner;
    this.divLeft = divLeft;
    this.divRight = divRight;
    this.ivBack = ivBack;
    this.ivMarkerDot = ivMarkerDot;
    this.layoutTotalDrivers = layoutTotalDrivers;
    this.layoutTrackingInfo = layoutTrackingInfo;
    this.llBottom = llBottom;
    this.logout = logout;
    this.mapView = mapView;
    this.tvDistance = tvDistance;
    this.tvPlaceName = tvPlaceName;
    this.tvTime = tvTime;
    this.tvTotalDrivers = tvTotalDrivers;
    this.wrapperDistance = wrapperDistance;
    this.wrapperEta = wrapperEta;
  }

  /**
   * Overrides with the narrower CoordinatorLayout return type, so callers can use it as a
   * coordinator without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * root has no parent and no layout params derived from one.
   */
  @NonNull
  public static ActivityMapboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create the root's LayoutParams from it, but
    // attaching is always false here so that adding to the parent happens only through the
    // explicit step below.
    View root = inflater.inflate(R.layout.activity_mapbox, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root obtained any way, not only from inflate, as long as it is a CoordinatorLayout
   * holding all nineteen IDs; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityMapboxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, which skips the constructor call and falls through to the error at the end.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are missing
      // only the first one, starting here with btnSatellite, is named in the exception.
      id = R.id.btnSatellite;
      ImageButton btnSatellite = ViewBindings.findChildViewById(rootView, id);
      if (btnSatellite == null) {
        break missingId;
      }

      id = R.id.cv_place;
      CardView cvPlace = ViewBindings.findChildViewById(rootView, id);
      if (cvPlace == null) {
        break missingId;
      }

      id = R.id.cv_satellite;
      CardView cvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (cvSatellite == null) {
        break missingId;
      }

      id = R.id.div_inner;
      View divInner = ViewBindings.findChildViewById(rootView, id);
      if (divInner == null) {
        break missingId;
      }

      id = R.id.div_left;
      View divLeft = ViewBindings.findChildViewById(rootView, id);
      if (divLeft == null) {
        break missingId;
      }

      id = R.id.div_right;
      View divRight = ViewBindings.findChildViewById(rootView, id);
      if (divRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_marker_dot;
      ImageView ivMarkerDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDot == null) {
        break missingId;
      }

      id = R.id.layout_total_drivers;
      LinearLayout layoutTotalDrivers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDrivers == null) {
        break missingId;
      }

      id = R.id.layout_tracking_info;
      ConstraintLayout layoutTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingInfo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      CardView llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      EditText tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_drivers;
      TextView tvTotalDrivers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDrivers == null) {
        break missingId;
      }

      id = R.id.wrapper_distance;
      LinearLayout wrapperDistance = ViewBindings.findChildViewById(rootView, id);
      if (wrapperDistance == null) {
        break missingId;
      }

      id = R.id.wrapper_eta;
      LinearLayout wrapperEta = ViewBindings.findChildViewById(rootView, id);
      if (wrapperEta == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a CoordinatorLayout.
      return new ActivityMapboxBinding((CoordinatorLayout) rootView, btnSatellite, cvPlace,
          cvSatellite, divInner, divLeft, divRight, ivBack, ivMarkerDot, layoutTotalDrivers,
          layoutTrackingInfo, llBottom, logout, mapView, tvDistance, tvPlaceName, tvTime,
          tvTotalDrivers, wrapperDistance, wrapperEta);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a missing tv_time
    // gives a message ending in id/tv_time rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
