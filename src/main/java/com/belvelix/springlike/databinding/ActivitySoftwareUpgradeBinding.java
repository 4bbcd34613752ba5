/*
 * Binds the activity_software_upgrade layout, a LinearLayout root with one TextView and three
 * SuperTextView children, to typed fields. Both inflate overloads inflate the layout and defer to
 * bind. bind fetches the four children by ID and throws for the first one missing; otherwise it
 * passes them to the private constructor.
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

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivitySoftwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final SuperTextView newDeviceTv;

  @NonNull
  public final SuperTextView updateBtn;

  @NonNull
  public final SuperTextView updateContentTv;

  private ActivitySoftwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTv, @NonNull SuperTextView newDeviceTv,
      @NonNull SuperTextView updateBtn, @NonNull SuperTextView updateContentTv) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.newDeviceTv = newDeviceTv;
    this.updateBtn = updateBtn;
    this.updateContentTv = updateContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoftwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoftwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater, so root is always the layout's top view
    // and can be cast in bind; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_software_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoftwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception with id set to the missing view.
    missingId: {
      id = R.id.app_version_tv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.new_device_tv;
      SuperTextView newDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceTv == null) {
        break missingId;
      }

      id = R.id.update_btn;
      SuperTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_content_tv;
      SuperTextView updateContentTv = ViewBindings.findChildViewById(rootView, id);
      if (updateContentTv == null) {
        break missingId;
      }

      // Runs only after all four children were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivitySoftwareUpgradeBinding((LinearLayout) rootView, appVersionTv, newDeviceTv,
          updateBtn, updateContentTv);
    }
    // getResourceName gives the full name, for example package:id/update_btn if update_btn was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
