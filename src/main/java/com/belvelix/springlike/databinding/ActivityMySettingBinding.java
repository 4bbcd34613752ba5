/*
 * Gathers the views of the activity_my_setting layout into final fields so callers reach each one
 * without repeated lookups. inflate builds the layout and passes its root to bind, and bind can
 * also be called alone on a tree inflated elsewhere. bind calls the constructor only once all ten
 * required children are found, so callers get either a full set of non-null references or an
 * exception naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belvelix.springlike.R;

public final class ActivityMySettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object bind received, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final QMUIRadiusImageView avatarIv;

  @NonNull
  public final SuperTextView exitBtn;

  @NonNull
  public final TextView jgNameTv;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final SuperTextView updateBtn;

  private ActivityMySettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull QMUIRadiusImageView avatarIv, @NonNull SuperTextView exitBtn,
      @NonNull TextView jgNameTv, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull TextView nickNameTv,
      @NonNull TextView phoneTv, @NonNull TextView sexTv, @NonNull SuperTextView updateBtn) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.avatarIv = avatarIv;
    this.exitBtn = exitBtn;
    this.jgNameTv = jgNameTv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.nickNameTv = nickNameTv;
    this.phoneTv = phoneTv;
    this.sexTv = sexTv;
    this.updateBtn = updateBtn;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent builds layout params for the root and nothing is attached, so
    // the caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when requested: with true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and the lookups
      // run in a fixed order, so if age_tv and exit_btn were both absent the error would name
      // age_tv.
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      QMUIRadiusImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      SuperTextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.jg_name_tv;
      TextView jgNameTv = ViewBindings.findChildViewById(rootView, id);
      if (jgNameTv == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayoutCompat layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.update_btn;
      SuperTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityMySettingBinding((RelativeLayout) rootView, ageTv, avatarIv, exitBtn,
          jgNameTv, layout1, layout2, nickNameTv, phoneTv, sexTv, updateBtn);
    }
    // getResourceName returns the package:type/entry form, giving a message such as Missing
    // required view with ID: com.belvelix.springlike:id/age_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
