/*
 * Connects the activity_otp_verification layout to typed references for its LinearLayout root and
 * three children: two Buttons and one EditText. Both inflate overloads end in bind, which looks
 * the three IDs up in order and builds the holder only if all are found, otherwise throwing with
 * the name of the first missing ID.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText tvVerificationcode;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private ActivityOtpVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResend, @NonNull Button btnVerify, @NonNull EditText tvVerificationcode) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.tvVerificationcode = tvVerificationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment is decided only by the explicit step below; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A miss breaks out of this block with id set to the failing ID, skipping the constructor and
    // reaching the throw below.
    missingId: {
      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.tv_verificationcode;
      EditText tvVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationcode == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException unless
      // the view passed to bind is a LinearLayout.
      return new ActivityOtpVerificationBinding((LinearLayout) rootView, btnResend, btnVerify,
          tvVerificationcode);
    }
    // Converts the failing int ID into its resource name so the message names the view, for
    // example one ending in id/btn_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
