/*
 * Binds the views of the layout_account_item layout, which has a LinearLayout root holding two
 * SuperTextViews, a QMUIRadiusImageView and a TextView. inflate builds the tree and forwards it to
 * bind; bind resolves the four views by id and hands them to the private constructor, or throws if
 * any one is absent. Callers then use the public final fields directly.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belvelix.springlike.R;

/**
 * @noinspection ALL
 */
public final class LayoutAccountItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView authTv;

  @NonNull
  public final QMUIRadiusImageView avatarTv;

  @NonNull
  public final SuperTextView mainAccountTv;

  @NonNull
  public final TextView tv;

  private LayoutAccountItemBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView authTv, @NonNull QMUIRadiusImageView avatarTv,
      @NonNull SuperTextView mainAccountTv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.authTv = authTv;
    this.avatarTv = avatarTv;
    this.mainAccountTv = mainAccountTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attaching happens below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run auth_tv, avatar_tv, main_account_tv, tv in that order, and the first null
    // breaks out with id still holding that view's id.
    missingId: {
      id = R.id.auth_tv;
      SuperTextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.avatar_tv;
      // The field is typed QMUIRadiusImageView, so the view with id avatar_tv must be of that type
      // for the assignment to hold at run time.
      QMUIRadiusImageView avatarTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTv == null) {
        break missingId;
      }

      id = R.id.main_account_tv;
      SuperTextView mainAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (mainAccountTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found, so a root of another
      // type throws ClassCastException here.
      return new LayoutAccountItemBinding((LinearLayout) rootView, authTv, avatarTv, mainAccountTv,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first view not found by its full resource name, e.g. one ending in
    // id/main_account_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
