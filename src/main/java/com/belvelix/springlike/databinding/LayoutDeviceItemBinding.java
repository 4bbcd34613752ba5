/*
 * Wraps an inflated device-item layout whose root is a SlidingButtonView and keeps direct
 * references to six required child views, so callers avoid repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by ID in a fixed
 * order and then builds the immutable holder. getRoot returns that same root view. If the layout
 * lacks any of the six IDs, bind throws instead of returning a partly filled object.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class LayoutDeviceItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed to SlidingButtonView
   * so callers need no cast.
   */
  @NonNull
  private final com.belvelix.springlike.ui.menu.SlidingButtonView rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDelete;

  private LayoutDeviceItemBinding(@NonNull com.belvelix.springlike.ui.menu.SlidingButtonView rootView,
      @NonNull LinearLayout button, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relative, @NonNull TextView text,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.button = button;
    this.layoutContent = layoutContent;
    this.linearLayout = linearLayout;
    this.relative = relative;
    this.text = text;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public com.belvelix.springlike.ui.menu.SlidingButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false, so it returns the layout's own root and the parent
    // only supplies layout params. Attaching is done separately below, so bind never receives the
    // parent by mistake. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step stores its ID in id before searching, so after a break id names the first missing
    // view. For example, if button and layout_content exist but linear_layout does not, id holds
    // R.id.linear_layout and the last three IDs are never searched.
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the layout root to
      // be a SlidingButtonView, and any other root type throws ClassCastException here.
      return new LayoutDeviceItemBinding((com.belvelix.springlike.ui.menu.SlidingButtonView) rootView,
          button, layoutContent, linearLayout, relative, text, tvDelete);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so a missing text view
    // produces a message ending in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
