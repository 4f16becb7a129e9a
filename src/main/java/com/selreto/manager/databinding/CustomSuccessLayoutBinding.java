/*
 * Binds the custom_success_layout layout, whose LinearLayout root must contain a
 * LottieAnimationView lottie_success and a TextView tv_success_msg. inflate creates the tree and
 * delegates to bind, which checks both views in order and returns a holder only when both exist.
 * Callers then reach the animation and the text view through its fields.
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
import com.airbnb.lottie.LottieAnimationView;

public final class CustomSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvSuccessMsg;

  private CustomSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView tvSuccessMsg) {
    this.rootView = rootView;
    this.lottieSuccess = lottieSuccess;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent is honoured by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, leaving id set to that view.
      id = R.id.lottie_success;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_msg;
      TextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      return new CustomSuccessLayoutBinding((LinearLayout) rootView, lottieSuccess, tvSuccessMsg);
    }
    // For example, with lottie_success present but tv_success_msg absent, id is
    // R.id.tv_success_msg here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
