/*
 * Connects the activity_pass_code layout to typed references for its LinearLayout root and nine
 * children, among them two Material TextInputLayout containers and two TextInputEditText fields.
 * Both inflate overloads end in bind, which checks the nine IDs in a fixed order and constructs
 * the holder only when all are present. A missing ID stops the search and is reported by resource
 * name in a NullPointerException, so a layout change that removes or renames one of these views
 * shows up as soon as bind runs rather than as a null field later.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds view references only and reads or checks none of the text entered into its fields.
 */
public final class ActivityPassCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox chkRememberme;

  @NonNull
  public final ImageView imgLanguage;

  /**
   * The TextInputLayout containers and the TextInputEditText fields are looked up under separate
   * IDs, so both each container and its inner field must carry the IDs that bind asks for.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPswd;

  @NonNull
  public final TextView tvFrgetpassword;

  @NonNull
  public final TextInputEditText tvPassword;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextInputEditText tvUsername;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ActivityPassCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox chkRememberme, @NonNull ImageView imgLanguage,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPswd,
      @NonNull TextView tvFrgetpassword, @NonNull TextInputEditText tvPassword,
      @NonNull TextView tvSignUp, @NonNull TextInputEditText tvUsername) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chkRememberme = chkRememberme;
    this.imgLanguage = imgLanguage;
    this.tilEmail = tilEmail;
    this.tilPswd = tilPswd;
    this.tvFrgetpassword = tvFrgetpassword;
    this.tvPassword = tvPassword;
    this.tvSignUp = tvSignUp;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the returned root detached.
   */
  @NonNull
  public static ActivityPassCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null because
    // addView is called on it directly below.
    View root = inflater.inflate(R.layout.activity_pass_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the ID that failed, so
    // the constructor call is skipped and the code falls through to the throw.
    missingId: {
      // Checks run in field order and stop at the first miss, so only the first missing view,
      // starting here with btn_login, is named.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chk_rememberme;
      CheckBox chkRememberme = ViewBindings.findChildViewById(rootView, id);
      if (chkRememberme == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_pswd;
      TextInputLayout tilPswd = ViewBindings.findChildViewById(rootView, id);
      if (tilPswd == null) {
        break missingId;
      }

      id = R.id.tv_frgetpassword;
      TextView tvFrgetpassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFrgetpassword == null) {
        break missingId;
      }

      // If the view under tv_password has a different class, the assignment throws
      // ClassCastException instead of breaking out to the missing-ID message.
      id = R.id.tv_password;
      TextInputEditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextInputEditText tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException unless
      // the view passed to bind is a LinearLayout.
      return new ActivityPassCodeBinding((LinearLayout) rootView, btnLogin, chkRememberme,
          imgLanguage, tilEmail, tilPswd, tvFrgetpassword, tvPassword, tvSignUp, tvUsername);
    }
    // If tv_frgetpassword were absent, id would still hold R.id.tv_frgetpassword here, and the
    // message would end with its resource name, id/tv_frgetpassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
