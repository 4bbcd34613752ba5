/*
 * Inflates the fragment_my_dialog layout and binds its cancel, content and ok views. inflate
 * delegates to bind, which checks cancel_tv, content_tv and ok_tv in that order and builds the
 * binding only when all three exist.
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

public final class FragmentMyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SuperTextView okTv;

  private FragmentMyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView cancelTv, @NonNull TextView contentTv,
      @NonNull SuperTextView okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by LayoutInflater, and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentMyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If content_tv and ok_tv are both missing, the block breaks at content_tv and the exception
   * names only that id; a root that is not a LinearLayout fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentMyDialogBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentMyDialogBinding((LinearLayout) rootView, cancelTv, contentTv, okTv);
    }
    // Turns the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
