/*
 * Binds the toolbar_profile layout, whose root is a CardView, to typed fields for that root and
 * two LinearLayout children. Both inflate overloads end in bind. The layout is inflated without
 * attaching, is added to the parent by hand if asked, and is then passed to bind. bind looks up
 * each required child by id and throws with the id's resource name when one is absent.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class ToolbarProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btView;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llLogout;

  private ToolbarProfileBinding(@NonNull CardView rootView, @NonNull CardView btView,
      @NonNull LinearLayout llFind, @NonNull LinearLayout llLogout) {
    this.rootView = rootView;
    this.btView = btView;
    this.llFind = llFind;
    this.llLogout = llLogout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the parent shape the layout params,
    // while attaching stays under this method's control. When attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProfileBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it below.
    int id;
    missingId: {
      // The root itself serves as btView, so the layout's root must be a CardView or this cast
      // throws ClassCastException before any child lookup.
      CardView btView = (CardView) rootView;

      id = R.id.ll_find;
      LinearLayout llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      return new ToolbarProfileBinding((CardView) rootView, btView, llFind, llLogout);
    }
    // getResourceName turns the numeric id of the first missing child into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
