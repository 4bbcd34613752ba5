/*
 * Holds final references to three views of the activity_my_device layout under a
 * LinearLayoutCompat root. inflate creates the tree, and bind finds the views by id in field order
 * before constructing the binding. The first id not found is reported in a NullPointerException.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.springlike.R;

public final class ActivityMyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SuperTextView addBtn;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so every instance comes from bind with all three views found.
   */
  private ActivityMyDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperTextView addBtn, @NonNull RecyclerView deviceRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.deviceRv = deviceRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and not attached: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing it below keeps root as the layout's own view for bind,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.add_btn;
      SuperTextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      // The refresh layout is checked last, so when it alone is missing the two earlier views were
      // found and id ends at R.id.refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityMyDeviceBinding((LinearLayoutCompat) rootView, addBtn, deviceRv,
          refreshLayout);
    }
    // The resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
