/*
 * Binds a layout whose only referenced view is its CardView root, so no child lookups take place.
 * The inflate overloads produce the root, and bind wraps it.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvelix.springlike.R;

public final class LayoutDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  private LayoutDeviceListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListItemBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this explicit null test is the only failure check, and there
    // is no missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardView ends up as the same object as rootView. A root of any other type throws
    // ClassCastException here.
    CardView cardView = (CardView) rootView;

    return new LayoutDeviceListItemBinding((CardView) rootView, cardView);
  }
}
