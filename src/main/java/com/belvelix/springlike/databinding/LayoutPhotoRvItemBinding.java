/*
 * Holds a photo-item layout's RelativeLayout root, an ImageView and a FrameLayout, each required.
 * Both inflate overloads inflate the layout and delegate to bind. bind checks iv first and
 * remove_iv second, and throws on the first one missing. The holder's final fields are set once
 * and never change.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class LayoutPhotoRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * A FrameLayout, not an ImageView, despite its name, so callers get a container here.
   */
  @NonNull
  public final FrameLayout removeIv;

  private LayoutPhotoRvItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull FrameLayout removeIv) {
    this.rootView = rootView;
    this.iv = iv;
    this.removeIv = removeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result. Attaching is explicit and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_photo_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoRvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If both views are missing, only iv is reported because the break happens before remove_iv is
    // searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.remove_iv;
      FrameLayout removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      // Runs only with both children found. The cast requires a RelativeLayout root.
      return new LayoutPhotoRvItemBinding((RelativeLayout) rootView, iv, removeIv);
    }
    // Converts the recorded ID to package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
