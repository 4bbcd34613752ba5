/*
 * Binds the device status detail layout, a LinearLayoutCompat root containing a CardView and three
 * TextViews, all required. inflate creates the view tree, and bind resolves the four children by
 * id in a fixed order. bind returns a binding only when every one is present and otherwise throws
 * for the first missing id.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class ActivityDeviceStatusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardViewLayout;

  @NonNull
  public final TextView deviceAnswerTv;

  @NonNull
  public final TextView deviceStatusNumber;

  @NonNull
  public final TextView deviceStatusTitle;

  private ActivityDeviceStatusDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardViewLayout, @NonNull TextView deviceAnswerTv,
      @NonNull TextView deviceStatusNumber, @NonNull TextView deviceStatusTitle) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.deviceAnswerTv = deviceAnswerTv;
    this.deviceStatusNumber = deviceStatusNumber;
    this.deviceStatusTitle = deviceStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and inflated without a parent, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps its layout params on root, and the return value
    // stays root instead of parent.
    View root = inflater.inflate(R.layout.activity_device_status_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceStatusDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      id = R.id.card_view_layout;
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      CardView cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.device_answer_tv;
      TextView deviceAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceAnswerTv == null) {
        break missingId;
      }

      id = R.id.device_status_number;
      // The TextViews are matched only by id, so their order here, not their layout position,
      // decides which missing one is reported. If device_status_number and device_status_title are
      // both absent, the message names device_status_number.
      TextView deviceStatusNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusNumber == null) {
        break missingId;
      }

      id = R.id.device_status_title;
      TextView deviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTitle == null) {
        break missingId;
      }

      // Requires the XML root to be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityDeviceStatusDetailBinding((LinearLayoutCompat) rootView, cardViewLayout,
          deviceAnswerTv, deviceStatusNumber, deviceStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
