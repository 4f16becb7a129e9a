/*
 * Binds the fragment_call_history layout to eleven fields under a LinearLayout root: nine
 * TextViews, an EditText and a RecyclerView. Both inflate overloads create the tree and pass its
 * root to bind, which resolves the eleven ids one by one in a fixed order and constructs the
 * holder only when none is missing. Callers keep the returned holder and reach the search box, the
 * list and the chip text views through it rather than calling findViewById themselves.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class FragmentCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, the same type as the eight chip fields that follow.
   */
  @NonNull
  public final TextView callAll;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipIncoming;

  @NonNull
  public final TextView chipMissed;

  @NonNull
  public final TextView chipMonth;

  @NonNull
  public final TextView chipOutgoing;

  @NonNull
  public final TextView chipToday;

  @NonNull
  public final TextView chipTwoWeek;

  @NonNull
  public final TextView chipWeek;

  @NonNull
  public final EditText etSearch;

  /**
   * The only RecyclerView here; binding it gives access but sets no adapter or layout manager,
   * which callers must supply.
   */
  @NonNull
  public final RecyclerView rvStudents;

  private FragmentCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView callAll,
      @NonNull TextView chipAll, @NonNull TextView chipIncoming, @NonNull TextView chipMissed,
      @NonNull TextView chipMonth, @NonNull TextView chipOutgoing, @NonNull TextView chipToday,
      @NonNull TextView chipTwoWeek, @NonNull TextView chipWeek, @NonNull EditText etSearch,
      @NonNull RecyclerView rvStudents) {
    this.rootView = rootView;
    this.callAll = callAll;
    this.chipAll = chipAll;
    this.chipIncoming = chipIncoming;
    this.chipMissed = chipMissed;
    this.chipMonth = chipMonth;
    this.chipOutgoing = chipOutgoing;
    this.chipToday = chipToday;
    this.chipTwoWeek = chipTwoWeek;
    this.chipWeek = chipWeek;
    this.etSearch = etSearch;
    this.rvStudents = rvStudents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView below, so attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so a break at any of the eleven checks leaves it on
      // the missing view.
      id = R.id.callAll;
      TextView callAll = ViewBindings.findChildViewById(rootView, id);
      if (callAll == null) {
        break missingId;
      }

      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipIncoming;
      TextView chipIncoming = ViewBindings.findChildViewById(rootView, id);
      if (chipIncoming == null) {
        break missingId;
      }

      id = R.id.chipMissed;
      TextView chipMissed = ViewBindings.findChildViewById(rootView, id);
      if (chipMissed == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      TextView chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chipOutgoing;
      TextView chipOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (chipOutgoing == null) {
        break missingId;
      }

      id = R.id.chipToday;
      TextView chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipTwoWeek;
      TextView chipTwoWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipTwoWeek == null) {
        break missingId;
      }

      id = R.id.chipWeek;
      TextView chipWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipWeek == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvStudents;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      // Only reached when all eleven views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentCallHistoryBinding((LinearLayout) rootView, callAll, chipAll, chipIncoming,
          chipMissed, chipMonth, chipOutgoing, chipToday, chipTwoWeek, chipWeek, etSearch,
          rvStudents);
    }
    // For example, if every view through chipWeek is present but etSearch is missing, the tenth
    // check breaks, rvStudents is never searched, and the message names etSearch's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
