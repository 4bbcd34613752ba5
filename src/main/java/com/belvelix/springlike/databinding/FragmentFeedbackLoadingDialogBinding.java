/*
 * Binds the fragment_feedback_loading_dialog layout: a LinearLayout root with a content TextView
 * and two SuperTextView buttons. The view tree comes from inflate or from a caller, and bind turns
 * it into an instance only when all three children are found.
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
 * Looks up the same ids cancel_tv, content_tv and ok_tv as FragmentFeedbackDialogBinding, but only
 * under its own root, so the two bindings never share views.
 */
public final class FragmentFeedbackLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SuperTextView okTv;

  private FragmentFeedbackLoadingDialogBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFeedbackLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and inflates without a container, so the root's layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_loading_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackLoadingDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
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

      return new FragmentFeedbackLoadingDialogBinding((LinearLayout) rootView, cancelTv, contentTv,
          okTv);
    }
    // Reached only by a break. If ok_tv alone is absent, id was last set to ok_tv, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
