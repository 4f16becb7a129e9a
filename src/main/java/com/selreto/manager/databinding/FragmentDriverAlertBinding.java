/*
 * Binds the fragment_driver_alert layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind looks up the search field and the list by id, then either returns a
 * binding holding both or throws, naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDriverAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final RecyclerView recyclerViewAlerts;

  private FragmentDriverAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edtSearch, @NonNull RecyclerView recyclerViewAlerts) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.recyclerViewAlerts = recyclerViewAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the root; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_driver_alert, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverAlertBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewAlerts;
      RecyclerView recyclerViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlerts == null) {
        break missingId;
      }

      return new FragmentDriverAlertBinding((LinearLayout) rootView, edtSearch, recyclerViewAlerts);
    }
    // Reached only through a break; id still holds the first id that came back null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
