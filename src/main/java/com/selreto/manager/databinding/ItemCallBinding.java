/*
 * Wraps an item_call view tree rooted in a CardView, exposing one ImageView and six TextViews as
 * final fields. inflate builds the tree from item_call and passes the root to bind. bind looks up
 * each id, returns the binding when all are present, and otherwise throws naming the first missing
 * id.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class ItemCallBinding implements ViewBinding {
  /**
   * Must be a CardView, since bind casts the incoming root to that type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageView, so the layout element with iv_call_type must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  private ItemCallBinding(@NonNull CardView rootView, @NonNull ImageView ivCallType,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvNumber,
      @NonNull TextView tvStatus, @NonNull TextView tvType, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivCallType = ivCallType;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvNumber = tvNumber;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. Inflating with false and adding
   * afterwards keeps the binding tied to the card rather than the parent.
   */
  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven ids in order, from iv_call_type through tv_user_name. A layout lacking tv_number
   * and tv_type would be reported as missing tv_number.
   */
  @NonNull
  public static ItemCallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_call_type;
      ImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      // Ids such as tv_date are shared with other layouts, but the search is limited to this root,
      // so matches elsewhere in the app never interfere.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast to CardView happens here.
      return new ItemCallBinding((CardView) rootView, ivCallType, tvDate, tvDuration, tvNumber,
          tvStatus, tvType, tvUserName);
    }
    // Reached only through a break, so id holds the failing lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
