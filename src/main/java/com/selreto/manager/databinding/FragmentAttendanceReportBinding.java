/*
 * Wraps the fragment_attendance_report layout, whose FrameLayout root has no child views bound, so
 * the holder carries only that root.
 */
package com.selreto.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selreto.manager.R;

public final class FragmentAttendanceReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAttendanceReportBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceReportBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear NullPointerException for a null root before the cast. With
    // no children to look up, this and a root that is not a FrameLayout are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAttendanceReportBinding((FrameLayout) rootView);
  }
}
