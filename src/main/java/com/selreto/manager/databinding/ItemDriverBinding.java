/*
 * Wraps an item_driver view tree rooted in a CardView, exposing a plain View, a Mapbox MapView and
 * six TextViews as final fields. inflate creates the tree from item_driver and forwards the root
 * to bind. bind resolves each id in a fixed order and returns a binding only when every view is
 * present, otherwise it throws naming the first missing id. Fields are final and set once.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.mapbox.maps.MapView;

public final class ItemDriverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as plain View, so any view type carrying the mapOverlay id satisfies the lookup.
   */
  @NonNull
  public final View mapOverlay;

  /**
   * Typed as the Mapbox MapView, so the element with the mapView id must be that class or a
   * subclass.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDutyStatus;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Receives views bind has already checked, and only stores them.
   */
  private ItemDriverBinding(@NonNull CardView rootView, @NonNull View mapOverlay,
      @NonNull MapView mapView, @NonNull TextView tvDriverName, @NonNull TextView tvDutyStatus,
      @NonNull TextView tvMobile, @NonNull TextView tvPoints, @NonNull TextView tvRoute,
      @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.mapOverlay = mapOverlay;
    this.mapView = mapView;
    this.tvDriverName = tvDriverName;
    this.tvDutyStatus = tvDutyStatus;
    this.tvMobile = tvMobile;
    this.tvPoints = tvPoints;
    this.tvRoute = tvRoute;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflating first and adding afterwards keeps
   * the MapView inside the card that bind searches.
   */
  @NonNull
  public static ItemDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run from mapOverlay to tvTimeRange. With mapView and tvRoute both absent, the
   * exception names mapView.
   */
  @NonNull
  public static ItemDriverBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.mapOverlay;
      // mapOverlay is checked before mapView, so it is reported first when both are missing.
      View mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDutyStatus;
      TextView tvDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyStatus == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTimeRange;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast to CardView happens here.
      return new ItemDriverBinding((CardView) rootView, mapOverlay, mapView, tvDriverName,
          tvDutyStatus, tvMobile, tvPoints, tvRoute, tvTimeRange);
    }
    // Runs only after a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
