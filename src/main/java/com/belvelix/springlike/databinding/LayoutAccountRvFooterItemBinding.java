/*
 * Binds the layout_account_rv_footer_item layout, which has only a LinearLayout root and no child
 * views with ids, so the binding holds nothing but that root.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvelix.springlike.R;

/**
 * @noinspection ALL
 */
public final class LayoutAccountRvFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the root only; there are no child fields to fill.
   */
  private LayoutAccountRvFooterItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountRvFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountRvFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and adds the root to parent only when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_account_rv_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountRvFooterItemBinding bind(@NonNull View rootView) {
    // No lookups run on rootView, so this explicit check is the only thing that stops a null root
    // from becoming a binding whose getRoot returns null; casting null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAccountRvFooterItemBinding((LinearLayout) rootView);
  }
}
