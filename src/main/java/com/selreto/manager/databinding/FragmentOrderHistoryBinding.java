/*
 * Holds typed references to the views of the fragment_order_history layout, which is rooted in a
 * CoordinatorLayout: an app bar, a toolbar, two material buttons and a list. inflate creates the
 * tree without attaching it, adds it to a parent only on request, and passes the root to bind.
 * bind resolves the five ids in a fixed order and builds the binding only when every one is
 * present. A failed lookup ends the labelled block and becomes a NullPointerException that names
 * the resource.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnAddEmployee;

  @NonNull
  public final MaterialButton btnLeaveStatus;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentOrderHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnAddEmployee,
      @NonNull MaterialButton btnLeaveStatus, @NonNull RecyclerView rvStudents,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddEmployee = btnAddEmployee;
    this.btnLeaveStatus = btnLeaveStatus;
    this.rvStudents = rvStudents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view handed to bind; the public fields all point at views found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom: with appBarLayout found but btnAddEmployee missing, id equals
      // R.id.btnAddEmployee at the break, and the later ids are never checked.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAddEmployee;
      MaterialButton btnAddEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmployee == null) {
        break missingId;
      }

      id = R.id.btnLeaveStatus;
      MaterialButton btnLeaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveStatus == null) {
        break missingId;
      }

      id = R.id.rvStudents;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast needs the root to be a
      // CoordinatorLayout.
      return new FragmentOrderHistoryBinding((CoordinatorLayout) rootView, appBarLayout,
          btnAddEmployee, btnLeaveStatus, rvStudents, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
