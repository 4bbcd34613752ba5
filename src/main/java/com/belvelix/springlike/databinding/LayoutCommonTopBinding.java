/*
 * Binds the layout_common_top layout, which has a RelativeLayout root holding two ImageViews,
 * leftIv and topBack, and two TextViews, leftTitleTv and topTitleTv. inflate builds the tree and
 * bind resolves those four children by id, returning a complete binding or throwing on the first
 * one it cannot find. The public final fields let callers reach each view without their own
 * lookups.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

/**
 * @noinspection ALL
 */
public final class LayoutCommonTopBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final ImageView topBack;

  @NonNull
  public final TextView topTitleTv;

  private LayoutCommonTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv,
      @NonNull TextView leftTitleTv, @NonNull ImageView topBack, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.leftTitleTv = leftTitleTv;
    this.topBack = topBack;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached whatever attachToParent is; the root is added to parent only below, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go left_iv, left_title_tv, top_back, top_title_tv, and the first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_title_tv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four views are found, so a root of
      // another type throws ClassCastException here instead of the missing-view message.
      return new LayoutCommonTopBinding((RelativeLayout) rootView, leftIv, leftTitleTv, topBack,
          topTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the first missing view, e.g. one ending in
    // id/top_back, so the failing id can be read directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
