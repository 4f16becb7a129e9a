/*
 * Wraps an item_driver_application view tree whose root is a MaterialCardView from the Material
 * Components library, exposing a LinearLayout and seven TextViews. inflate builds the tree from
 * item_driver_application and hands the root to bind. bind resolves the eight ids in order and
 * either constructs the binding or throws with the first missing id's resource name. Instances
 * come only from bind because the constructor is private.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDriverApplicationBinding implements ViewBinding {
  /**
   * bind casts the root to MaterialCardView, so the layout's top element must be that type or a
   * subclass.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A LinearLayout located by layout_reply; any layout declaring that id as another view type
   * would fail when the result is used.
   */
  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvRouteInfo;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvSubject;

  /**
   * Stores the nine views as given. Non-null is ensured only because bind checks each one before
   * calling here.
   */
  private ItemDriverApplicationBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout layoutReply, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvDriverName, @NonNull TextView tvReply,
      @NonNull TextView tvRouteInfo, @NonNull TextView tvStatusBadge, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.layoutReply = layoutReply;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvDriverName = tvDriverName;
    this.tvReply = tvReply;
    this.tvRouteInfo = tvRouteInfo;
    this.tvStatusBadge = tvStatusBadge;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemDriverApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the card itself, which bind then searches.
    View root = inflater.inflate(R.layout.item_driver_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is layout_reply first and tv_subject last. For example, a layout missing
   * tv_reply and tv_subject reports tv_reply.
   */
  @NonNull
  public static ItemDriverApplicationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The first id checked; a layout without it fails here before any TextView is looked up.
      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_route_info;
      TextView tvRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteInfo == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ItemDriverApplicationBinding((MaterialCardView) rootView, layoutReply, tvDate,
          tvDescription, tvDriverName, tvReply, tvRouteInfo, tvStatusBadge, tvSubject);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
