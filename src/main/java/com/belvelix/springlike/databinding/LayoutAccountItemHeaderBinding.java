/*
 * Binds the layout_account_item_header layout, which holds one TextView, headerTitle, under a
 * LinearLayout root. inflate builds the tree and bind either finds that view and returns the
 * binding or throws.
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

/**
 * @noinspection ALL
 */
public final class LayoutAccountItemHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private LayoutAccountItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added by hand below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_account_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerTitle must be a child of the root; findChildViewById never matches the root view
      // itself.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after headerTitle is found, so a root of another
      // type throws ClassCastException here.
      return new LayoutAccountItemHeaderBinding((LinearLayout) rootView, headerTitle);
    }
    // With a single lookup, a failure here always names header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
