/*
 * Holds a header layout's LinearLayout root and its one required TextView, found by ID. Both
 * inflate overloads inflate the layout and hand the root to bind. bind either returns the finished
 * holder or throws an exception naming the missing ID.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class LayoutDeviceListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceHeaderTv;

  private LayoutDeviceListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceHeaderTv) {
    this.rootView = rootView;
    this.deviceHeaderTv = deviceHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent. The
    // parent is attached explicitly only when requested, and in that case it must not be null.
    View root = inflater.inflate(R.layout.layout_device_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // With a single lookup, the block is left only when device_header_tv is absent, and id still
    // holds that ID for the error message.
    missingId: {
      id = R.id.device_header_tv;
      TextView deviceHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeaderTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutDeviceListHeaderBinding((LinearLayout) rootView, deviceHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
