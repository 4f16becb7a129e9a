/*
 * Wraps the fragment_pending_orders layout, exposing its single list as rvPendingOrders and its
 * LinearLayout root through getRoot. inflate passes the new root to bind, which throws if the list
 * cannot be found.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class FragmentPendingOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPendingOrders;

  private FragmentPendingOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPendingOrders) {
    this.rootView = rootView;
    this.rvPendingOrders = rvPendingOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attachment, when asked
    // for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingOrdersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, any failure leaves id as R.id.rv_pendingOrders, so that is the only
      // name the exception can report.
      id = R.id.rv_pendingOrders;
      RecyclerView rvPendingOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingOrders == null) {
        break missingId;
      }

      return new FragmentPendingOrdersBinding((LinearLayout) rootView, rvPendingOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
