/*
 * Connects the activity_registration layout to typed references for five CardViews, a
 * CircleImageView from the imported library, a TextView and the LinearLayout root. Both inflate
 * overloads end in bind. Unlike the other fields, llAddressToolbar is not looked up: bind assigns
 * the root itself to it, so llAddressToolbar and getRoot return the same LinearLayout object.
 * Every other ID is checked in order, and the first missing one is named in the exception.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDriver;

  @NonNull
  public final CardView cvElectrician;

  @NonNull
  public final CardView cvHouseOwner;

  @NonNull
  public final CardView cvPlumber;

  @NonNull
  public final CardView cvSupplier;

  @NonNull
  public final CircleImageView ivUserImage;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llAddressToolbar;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so bind is the only way to get an instance and each looked-up view has already passed
   * its null check.
   */
  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDriver,
      @NonNull CardView cvElectrician, @NonNull CardView cvHouseOwner, @NonNull CardView cvPlumber,
      @NonNull CardView cvSupplier, @NonNull CircleImageView ivUserImage,
      @NonNull LinearLayout llAddressToolbar, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cvDriver = cvDriver;
    this.cvElectrician = cvElectrician;
    this.cvHouseOwner = cvHouseOwner;
    this.cvPlumber = cvPlumber;
    this.cvSupplier = cvSupplier;
    this.ivUserImage = ivUserImage;
    this.llAddressToolbar = llAddressToolbar;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null because
    // addView is called on it directly below.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the ID that failed,
    // skipping the constructor and reaching the throw.
    missingId: {
      id = R.id.cv_driver;
      CardView cvDriver = ViewBindings.findChildViewById(rootView, id);
      if (cvDriver == null) {
        break missingId;
      }

      id = R.id.cv_electrician;
      CardView cvElectrician = ViewBindings.findChildViewById(rootView, id);
      if (cvElectrician == null) {
        break missingId;
      }

      id = R.id.cv_house_owner;
      CardView cvHouseOwner = ViewBindings.findChildViewById(rootView, id);
      if (cvHouseOwner == null) {
        break missingId;
      }

      id = R.id.cv_plumber;
      CardView cvPlumber = ViewBindings.findChildViewById(rootView, id);
      if (cvPlumber == null) {
        break missingId;
      }

      id = R.id.cv_supplier;
      CardView cvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (cvSupplier == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      CircleImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so this step cannot break out and leaves id
      // unchanged; a root that is not a LinearLayout throws ClassCastException at this point.
      LinearLayout llAddressToolbar = (LinearLayout) rootView;

      // Checked after the root assignment, so a miss here reports tv_username even though the cast
      // above already ran.
      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView and llAddressToolbar are passed as the same object, so the two fields are never
      // different views.
      return new ActivityRegistrationBinding((LinearLayout) rootView, cvDriver, cvElectrician,
          cvHouseOwner, cvPlumber, cvSupplier, ivUserImage, llAddressToolbar, tvUsername);
    }
    // Turns the failing int ID into its resource name, for example one ending in id/cv_plumber, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
