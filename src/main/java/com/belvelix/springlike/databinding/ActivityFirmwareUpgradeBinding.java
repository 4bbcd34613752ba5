/*
 * Binds the firmware upgrade layout, a LinearLayoutCompat root containing four required
 * SuperTextViews. inflate builds the tree, and bind resolves the four by id in a fixed order. bind
 * returns a binding only when all are found and otherwise throws for the first missing id, so no
 * field of a returned binding is null.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SuperTextView currentDeviceTv;

  @NonNull
  public final SuperTextView newDeviceTv;

  @NonNull
  public final SuperTextView updateBtn;

  @NonNull
  public final SuperTextView updateContentTv;

  private ActivityFirmwareUpgradeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperTextView currentDeviceTv, @NonNull SuperTextView newDeviceTv,
      @NonNull SuperTextView updateBtn, @NonNull SuperTextView updateContentTv) {
    this.rootView = rootView;
    this.currentDeviceTv = currentDeviceTv;
    this.newDeviceTv = newDeviceTv;
    this.updateBtn = updateBtn;
    this.updateContentTv = updateContentTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      // Attachment is a separate step so that bind always receives this layout's root, never the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      id = R.id.current_device_tv;
      // Lookups cover the descendants of rootView in field order; id tracks the current one so the
      // shared error path below can name it.
      SuperTextView currentDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceTv == null) {
        break missingId;
      }

      id = R.id.new_device_tv;
      SuperTextView newDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceTv == null) {
        break missingId;
      }

      id = R.id.update_btn;
      // update_btn is also the id used in the device list layout. Each binding looks it up only
      // under its own root, so the two do not clash.
      SuperTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_content_tv;
      SuperTextView updateContentTv = ViewBindings.findChildViewById(rootView, id);
      if (updateContentTv == null) {
        break missingId;
      }

      // The root cast requires the XML top element to be a LinearLayoutCompat; any other type
      // throws ClassCastException.
      return new ActivityFirmwareUpgradeBinding((LinearLayoutCompat) rootView, currentDeviceTv,
          newDeviceTv, updateBtn, updateContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child, for example "Missing required view with ID:
    // com.belvelix.springlike:id/new_device_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
