/*
 * Binds the device list layout, a LinearLayout root holding a RecyclerView and a SuperTextView
 * button, both required. inflate produces the tree, and bind looks up each child by id. bind
 * returns the binding only when both are found and otherwise throws with the name of the first
 * missing one.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final SuperTextView updateBtn;

  private ActivityDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRv, @NonNull SuperTextView updateBtn) {
    this.rootView = rootView;
    this.deviceRv = deviceRv;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attachment happens below so that root is
    // always this layout's own view.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      id = R.id.device_rv;
      // A view with this id but of another type fails the unchecked cast on assignment with
      // ClassCastException, rather than taking the missing branch.
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.update_btn;
      SuperTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivityDeviceListBinding((LinearLayout) rootView, deviceRv, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.belvelix.springlike:id/update_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
