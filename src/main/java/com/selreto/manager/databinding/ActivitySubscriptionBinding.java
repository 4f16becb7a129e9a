/*
 * Wraps the activity_subscription layout as typed fields: a MaterialToolbar and a divider, a
 * RecyclerView of plans, a ProgressBar, three price TextViews, a MaterialCardView and a
 * MaterialButton. inflate builds the view tree from R.layout.activity_subscription and passes its
 * root to bind. bind resolves all nine children by id in a fixed order and either returns a
 * binding with every field set or throws on the first one absent. The ConstraintLayout root stays
 * private and is exposed only through getRoot().
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomActionContainer;

  @NonNull
  public final MaterialButton btnProceedPay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so any view class carrying R.id.toolbarDivider passes the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvFooterPrice;

  @NonNull
  public final TextView tvGstPrice;

  @NonNull
  public final TextView tvPlanPrice;

  /**
   * Reached only from bind, after all nine lookups have succeeded, so no argument is null.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomActionContainer, @NonNull MaterialButton btnProceedPay,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPlans,
      @NonNull MaterialToolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView tvFooterPrice, @NonNull TextView tvGstPrice,
      @NonNull TextView tvPlanPrice) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.btnProceedPay = btnProceedPay;
    this.progressBar = progressBar;
    this.rvPlans = rvPlans;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvFooterPrice = tvFooterPrice;
    this.tvGstPrice = tvGstPrice;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params. Attaching is done manually below
    // and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // In Java, the label missingId and the String missingId below live in different namespaces, so
    // they do not clash. A break leaves id set to the lookup that failed.
    missingId: {
      id = R.id.bottomActionContainer;
      MaterialCardView bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.btnProceedPay;
      MaterialButton btnProceedPay = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedPay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if rvPlans is absent, the first three lookups pass, id becomes R.id.rvPlans, and
      // the break skips toolbar through tvPlanPrice.
      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tvFooterPrice;
      TextView tvFooterPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterPrice == null) {
        break missingId;
      }

      id = R.id.tvGstPrice;
      TextView tvGstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose top element is another type throws
      // ClassCastException here, only after all nine lookups have passed.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, bottomActionContainer,
          btnProceedPay, progressBar, rvPlans, toolbar, toolbarDivider, tvFooterPrice, tvGstPrice,
          tvPlanPrice);
    }
    // getResourceName gives "package:type/entry", e.g. "com.selreto.manager:id/rvPlans".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
