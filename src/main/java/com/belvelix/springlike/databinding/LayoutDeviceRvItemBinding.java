/*
 * Holds references to a device row layout: a CardView root plus twelve descendant views. These are
 * a SwipeRevealLayout, two FrameLayouts, a RelativeLayout, a LinearLayout, a SuperTextView and six
 * TextViews. Instances come only from bind, called directly or through the inflate overloads. bind
 * checks every ID in a fixed order and fails on the first one that is absent. cardView and getRoot
 * both give the root view, and all fields are final and set once in the private constructor.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class LayoutDeviceRvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final TextView deviceOnlineTv;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SwipeRevealLayout slideMenu;

  @NonNull
  public final SuperTextView statusTv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView userNameTv;

  private LayoutDeviceRvItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout deleteLayout,
      @NonNull TextView detailTv, @NonNull TextView deviceNoTv, @NonNull TextView deviceOnlineTv,
      @NonNull TextView deviceTypeTv, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout linearLayout, @NonNull SwipeRevealLayout slideMenu,
      @NonNull SuperTextView statusTv, @NonNull TextView tvDelete, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.deleteLayout = deleteLayout;
    this.detailTv = detailTv;
    this.deviceNoTv = deviceNoTv;
    this.deviceOnlineTv = deviceOnlineTv;
    this.deviceTypeTv = deviceTypeTv;
    this.layoutContent = layoutContent;
    this.linearLayout = linearLayout;
    this.slideMenu = slideMenu;
    this.statusTv = statusTv;
    this.tvDelete = tvDelete;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view. The optional addView happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceRvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // With twelve lookups, their order decides which ID is reported when several are absent. If
    // both slide_menu and tv_delete are missing, id is R.id.slide_menu at the break, and tv_delete
    // is never searched.
    missingId: {
      // The root is cast before any lookup, so a non-CardView root throws ClassCastException
      // before any missing-ID check runs.
      CardView cardView = (CardView) rootView;

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.detail_tv;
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

      id = R.id.device_type_tv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      SwipeRevealLayout slideMenu = ViewBindings.findChildViewById(rootView, id);
      if (slideMenu == null) {
        break missingId;
      }

      id = R.id.status_tv;
      SuperTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what the @NonNull annotations
      // on all fields depend on.
      return new LayoutDeviceRvItemBinding((CardView) rootView, cardView, contentLayout,
          deleteLayout, detailTv, deviceNoTv, deviceOnlineTv, deviceTypeTv, layoutContent,
          linearLayout, slideMenu, statusTv, tvDelete, userNameTv);
    }
    // id holds the failed lookup's ID. For a missing user_name_tv, the message ends in
    // id/user_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
