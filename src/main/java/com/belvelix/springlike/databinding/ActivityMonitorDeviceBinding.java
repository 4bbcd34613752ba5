/*
 * Wraps the root LinearLayout of the monitor device layout and holds no child references. bind
 * only checks and casts the root, so any layout content is accepted as long as the root is a
 * LinearLayout.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvelix.springlike.R;

public final class ActivityMonitorDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMonitorDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monitor_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorDeviceBinding bind(@NonNull View rootView) {
    // The layout exposes no ids, so this null check is the only validation bind does; it fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new ActivityMonitorDeviceBinding((LinearLayout) rootView);
  }
}
