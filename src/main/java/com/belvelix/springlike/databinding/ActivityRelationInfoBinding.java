/*
 * Wraps the views of the activity_relation_info layout: a NestedScrollView root plus fifteen child
 * views held in public final fields. Both inflate overloads create the view tree and hand it to
 * bind, and callers with an already inflated root can call bind directly. bind looks up each child
 * by ID in a fixed order and passes them all to the private constructor. Construction happens only
 * after every lookup has succeeded, so no field can hold null; the first lookup that fails aborts
 * binding with an exception naming that ID.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityRelationInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete NestedScrollView
   * type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SuperTextView accountManagerBtn;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView baseTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final TextView firmwareVersionTv;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final LinearLayoutCompat layoutView;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final SuperTextView okBtn;

  @NonNull
  public final SuperTextView realTimeBtn;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView weightTv;

  /**
   * Private so that instances come only from bind, which ensures every argument is a non-null view
   * found under rootView.
   */
  private ActivityRelationInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SuperTextView accountManagerBtn, @NonNull TextView ageTv,
      @NonNull ImageView avatarIv, @NonNull TextView baseTv, @NonNull TextView dayTv,
      @NonNull TextView deviceNoTv, @NonNull TextView deviceTypeTv,
      @NonNull TextView firmwareVersionTv, @NonNull TextView heightTv,
      @NonNull LinearLayoutCompat layoutView, @NonNull TextView nickNameTv,
      @NonNull SuperTextView okBtn, @NonNull SuperTextView realTimeBtn, @NonNull TextView sexTv,
      @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.accountManagerBtn = accountManagerBtn;
    this.ageTv = ageTv;
    this.avatarIv = avatarIv;
    this.baseTv = baseTv;
    this.dayTv = dayTv;
    this.deviceNoTv = deviceNoTv;
    this.deviceTypeTv = deviceTypeTv;
    this.firmwareVersionTv = firmwareVersionTv;
    this.heightTv = heightTv;
    this.layoutView = layoutView;
    this.nickNameTv = nickNameTv;
    this.okBtn = okBtn;
    this.realTimeBtn = realTimeBtn;
    this.sexTv = sexTv;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is left detached and the layout parameters on the
   * layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityRelationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; parent only supplies matching layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_relation_info, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the labeled block is left early it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.account_manager_btn;
      // A null result means no view under rootView carries this ID and jumps straight to the error
      // path; later lookups are skipped, so only the first missing ID is reported.
      SuperTextView accountManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountManagerBtn == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.base_tv;
      TextView baseTv = ViewBindings.findChildViewById(rootView, id);
      if (baseTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.device_no_tv;
      TextView deviceNoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoTv == null) {
        break missingId;
      }

      id = R.id.device_type_tv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.firmware_version_tv;
      TextView firmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionTv == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.layout_view;
      LinearLayoutCompat layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      SuperTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.real_time_btn;
      SuperTextView realTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (realTimeBtn == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a NestedScrollView.
      return new ActivityRelationInfoBinding((NestedScrollView) rootView, accountManagerBtn,
          ageTv, avatarIv, baseTv, dayTv, deviceNoTv, deviceTypeTv, firmwareVersionTv, heightTv,
          layoutView, nickNameTv, okBtn, realTimeBtn, sexTv, weightTv);
    }
    // Turns the numeric ID into its full resource name, so a failed age_tv lookup yields the
    // message Missing required view with ID: package:id/age_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
