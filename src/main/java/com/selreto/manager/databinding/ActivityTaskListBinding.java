/*
 * Binds the activity_task_list layout: a header RelativeLayout, a MaterialButton, an
 * ExtendedFloatingActionButton and a RecyclerView of tasks, all below a RelativeLayout root.
 * inflate parses the layout and delegates to bind. bind checks the four ids in order and throws
 * NullPointerException naming the first missing one, so a returned binding never has a null field.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.manager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnTopAssignTask;

  @NonNull
  public final ExtendedFloatingActionButton fabAssignTask;

  /**
   * Found by id among rootView's descendants, so it is a different view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * Private; bind supplies the root and the four views it has already found.
   */
  private ActivityTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnTopAssignTask,
      @NonNull ExtendedFloatingActionButton fabAssignTask,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView rvTasks) {
    this.rootView = rootView;
    this.btnTopAssignTask = btnTopAssignTask;
    this.fabAssignTask = fabAssignTask;
    this.headerLayout = headerLayout;
    this.rvTasks = rvTasks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnTopAssignTask is absent, the block exits at once with id set to R.id.btnTopAssignTask,
    // and the three later lookups never run.
    missingId: {
      id = R.id.btnTopAssignTask;
      MaterialButton btnTopAssignTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTopAssignTask == null) {
        break missingId;
      }

      id = R.id.fabAssignTask;
      ExtendedFloatingActionButton fabAssignTask = ViewBindings.findChildViewById(rootView, id);
      if (fabAssignTask == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all four lookups pass. Any other root type throws
      // ClassCastException here.
      return new ActivityTaskListBinding((RelativeLayout) rootView, btnTopAssignTask, fabAssignTask,
          headerLayout, rvTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
