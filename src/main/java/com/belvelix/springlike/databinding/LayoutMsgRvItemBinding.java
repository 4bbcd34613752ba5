/*
 * Holds a message-row layout's LinearLayout root and five required children: an ImageView, a
 * SuperTextView and three TextViews. The inflate overloads create the tree and pass it to bind.
 * bind finds each child by ID in a fixed order and constructs the immutable holder only when all
 * five are present. Otherwise it throws an exception naming the first absent ID.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class LayoutMsgRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SuperTextView, so the is_read_tv element in the layout must be that class for the
   * lookup's result to fit.
   */
  @NonNull
  public final SuperTextView isReadTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  private LayoutMsgRvItemBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView isReadTv,
      @NonNull ImageView iv, @NonNull TextView msgTv, @NonNull TextView nameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.isReadTv = isReadTv;
    this.iv = iv;
    this.msgTv = msgTv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result. addView runs only when requested and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The lookup order is is_read_tv, iv, msg_tv, name_tv, time_tv. If iv and time_tv are both
    // missing, the break happens at iv and the message names iv.
    missingId: {
      id = R.id.is_read_tv;
      SuperTextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only with all five children found. The cast requires a LinearLayout root.
      return new LayoutMsgRvItemBinding((LinearLayout) rootView, isReadTv, iv, msgTv, nameTv,
          timeTv);
    }
    // Turns the recorded ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
