/*
 * Maps the dialog_application_action layout onto nine typed fields under a LinearLayout root:
 * three MaterialButtons, an EditText, a LinearLayout and four TextViews. inflate builds the tree
 * and delegates to bind, which finds each view in declaration order and returns a holder only when
 * all nine exist. The holder keeps no other state, so callers reach the buttons, the EditText and
 * the text views through these fields for as long as the inflated tree is in use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.button.MaterialButton;

public final class DialogApplicationActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnChangeStatus;

  @NonNull
  public final MaterialButton btnReject;

  /**
   * The only EditText among the bound views.
   */
  @NonNull
  public final EditText etAdminRemark;

  /**
   * Bound on its own, apart from the three buttons, which are looked up separately by id.
   */
  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvDialogDate;

  @NonNull
  public final TextView tvDialogDriverName;

  @NonNull
  public final TextView tvDialogSubject;

  private DialogApplicationActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnChangeStatus,
      @NonNull MaterialButton btnReject, @NonNull EditText etAdminRemark,
      @NonNull LinearLayout layoutActionButtons, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvDialogDate, @NonNull TextView tvDialogDriverName,
      @NonNull TextView tvDialogSubject) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnChangeStatus = btnChangeStatus;
    this.btnReject = btnReject;
    this.etAdminRemark = etAdminRemark;
    this.layoutActionButtons = layoutActionButtons;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvDialogDate = tvDialogDate;
    this.tvDialogDriverName = tvDialogDriverName;
    this.tvDialogSubject = tvDialogSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the LinearLayout root, the top of the tree in which every field lives.
    return rootView;
  }

  @NonNull
  public static DialogApplicationActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplicationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_application_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplicationActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below rootView and returns null when nothing matches; each
      // null breaks out with id still set to the lookup that failed.
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnChangeStatus;
      MaterialButton btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.etAdminRemark;
      EditText etAdminRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAdminRemark == null) {
        break missingId;
      }

      id = R.id.layoutActionButtons;
      LinearLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvDialogDate;
      TextView tvDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDate == null) {
        break missingId;
      }

      id = R.id.tvDialogDriverName;
      TextView tvDialogDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDriverName == null) {
        break missingId;
      }

      id = R.id.tvDialogSubject;
      TextView tvDialogSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubject == null) {
        break missingId;
      }

      // All nine views were found; the cast holds only if the layout's root is a LinearLayout,
      // otherwise it throws ClassCastException.
      return new DialogApplicationActionBinding((LinearLayout) rootView, btnAccept, btnChangeStatus,
          btnReject, etAdminRemark, layoutActionButtons, tvCurrentStatus, tvDialogDate,
          tvDialogDriverName, tvDialogSubject);
    }
    // For example, a layout lacking etAdminRemark passes the three button checks, breaks at the
    // fourth, and throws with etAdminRemark's resource name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
