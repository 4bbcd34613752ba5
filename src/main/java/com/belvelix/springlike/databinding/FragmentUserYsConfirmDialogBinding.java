/*
 * Wraps the views of the fragment_user_ys_confirm_dialog layout so callers can use them as typed
 * fields instead of looking them up by id. inflate builds the view tree from the layout and hands
 * it to bind, which finds four required child views and passes them to the private constructor
 * together with the LinearLayout root. bind can also be called on its own for a tree inflated
 * elsewhere. A binding holds nothing but these final references, fixed at construction.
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

/**
 * @noinspection ALL
 */
public final class FragmentUserYsConfirmDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SuperTextView okTv;

  @NonNull
  public final TextView userContentTv;

  private FragmentUserYsConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView cancelTv, @NonNull TextView contentTv, @NonNull SuperTextView okTv,
      @NonNull TextView userContentTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.okTv = okTv;
    this.userContentTv = userContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserYsConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserYsConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params; when attachToParent is true the root is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_user_ys_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserYsConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first view
    // that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.cancel_tv;
      SuperTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      SuperTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.user_content_tv;
      TextView userContentTv = ViewBindings.findChildViewById(rootView, id);
      if (userContentTv == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentUserYsConfirmDialogBinding((LinearLayout) rootView, cancelTv, contentTv,
          okTv, userContentTv);
    }
    // Turns the id into its full resource name for the message: a missing content_tv, for example,
    // yields "Missing required view with ID: " followed by a name ending in id/content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
