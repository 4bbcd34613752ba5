/*
 * Wraps the fragment_tips_dialog layout's two SuperTextView buttons and its ImageView in typed
 * final fields under a RelativeLayout root. Inflate leads to bind, which returns a binding only
 * when cancel_tv, iv and ok_tv are all found under the root, checking them in that order and
 * throwing at the first one absent.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

/**
 * getRoot returns RelativeLayout here, matching the cast in bind.
 */
public final class FragmentTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView cancelTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final SuperTextView okTv;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView cancelTv, @NonNull ImageView iv, @NonNull SuperTextView okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.iv = iv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent, keeping the
    // RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_tips_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If cancel_tv is present but iv is missing, id is R.id.iv at the break, ok_tv is not searched,
   * and the exception names iv.
   */
  @NonNull
  public static FragmentTipsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      SuperTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      SuperTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // The root is cast only after all children were found; a root of another type throws
      // ClassCastException.
      return new FragmentTipsDialogBinding((RelativeLayout) rootView, cancelTv, iv, okTv);
    }
    // The resource name turns the integer ID into a package:type/entry string for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
