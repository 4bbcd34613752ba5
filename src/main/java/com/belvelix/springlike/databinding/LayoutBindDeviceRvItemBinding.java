/*
 * Binds the layout_bind_device_rv_item layout, whose root is a CardView holding a RelativeLayout,
 * a LinearLayoutCompat, a SuperTextView and four TextViews. inflate builds the tree and passes it
 * to bind, which casts the root, looks up the seven child views by id, and hands all of them to
 * the private constructor. Unlike the other bindings here, one public field, cardView, is the root
 * itself, so rootView and cardView always refer to the same object.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

/**
 * @noinspection ALL
 */
public final class LayoutBindDeviceRvItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also stored in the public cardView field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set in bind from the root view itself, not found by id, so it equals getRoot().
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final TextView deviceOnlineTv;

  @NonNull
  public final SuperTextView isOnlineTv;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat relative;

  @NonNull
  public final TextView userNameTv;

  private LayoutBindDeviceRvItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView detailTv, @NonNull TextView deviceNoTv, @NonNull TextView deviceOnlineTv,
      @NonNull SuperTextView isOnlineTv, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayoutCompat relative, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailTv = detailTv;
    this.deviceNoTv = deviceNoTv;
    this.deviceOnlineTv = deviceOnlineTv;
    this.isOnlineTv = isOnlineTv;
    this.layoutContent = layoutContent;
    this.relative = relative;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent only supplies layout params; when
    // attachToParent is true it is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bind_device_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindDeviceRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any id is checked, unlike bindings that cast only at the end.
      CardView cardView = (CardView) rootView;

      // From here on, each lookup stores its id first, so a break leaves id naming the first
      // missing view; with detail_tv present but device_no_tv absent, id is R.id.device_no_tv and
      // the five later lookups are skipped.
      id = R.id.detail_tv;
      // findChildViewById searches only the children of rootView, so none of these ids can match
      // the card itself.
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.device_no_tv;
      TextView deviceNoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoTv == null) {
        break missingId;
      }

      id = R.id.device_online_tv;
      TextView deviceOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineTv == null) {
        break missingId;
      }

      id = R.id.is_online_tv;
      SuperTextView isOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (isOnlineTv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.relative;
      LinearLayoutCompat relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // cardView and the cast root are the same object, so both constructor arguments carry the
      // same reference.
      return new LayoutBindDeviceRvItemBinding((CardView) rootView, cardView, detailTv, deviceNoTv,
          deviceOnlineTv, isOnlineTv, layoutContent, relative, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the first view not found, e.g. one ending in
    // id/device_no_tv, rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
