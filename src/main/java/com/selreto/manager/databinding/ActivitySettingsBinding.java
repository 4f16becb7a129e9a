/*
 * Connects the activity_settings layout to typed references for its LinearLayout root, a Button
 * and a RadioGroup. Both inflate overloads end in bind, which checks btnSave and then
 * radioGroupSim and builds the holder only when both are found.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RadioGroup radioGroupSim;

  /**
   * Private, so instances come only from bind after both views have passed their null checks.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RadioGroup radioGroupSim) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.radioGroupSim = radioGroupSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding that ID, skipping the constructor
    // and reaching the throw.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.radioGroupSim;
      // Only the group is bound; its individual radio buttons get no fields here.
      RadioGroup radioGroupSim = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSim == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, btnSave, radioGroupSim);
    }
    // Turns the failing int ID into its resource name so the message names the missing view, for
    // example one ending in id/radioGroupSim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
