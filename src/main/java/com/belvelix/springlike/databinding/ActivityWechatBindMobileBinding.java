/*
 * Binds the activity_wechat_bind_mobile layout: a LinearLayoutCompat root holding a SuperTextView,
 * two EditText fields and a TextView. inflate produces the tree and passes it to bind, which
 * fetches the four children by ID in order. bind either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityWechatBindMobileBinding implements ViewBinding {
  /**
   * Unlike the public child fields, the root is reached through getRoot, whose return type is
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SuperTextView bindBtn;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final EditText userVerifyCodeEdit;

  @NonNull
  public final TextView verifyCodeTv;

  private ActivityWechatBindMobileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperTextView bindBtn, @NonNull EditText userNameEdit,
      @NonNull EditText userVerifyCodeEdit, @NonNull TextView verifyCodeTv) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.userNameEdit = userNameEdit;
    this.userVerifyCodeEdit = userVerifyCodeEdit;
    this.verifyCodeTv = verifyCodeTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's top view, matching the
    // LinearLayoutCompat cast in bind.
    View root = inflater.inflate(R.layout.activity_wechat_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBindMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the ID of the view that
    // was null.
    missingId: {
      id = R.id.bind_btn;
      SuperTextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.user_name_edit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.user_verify_code_edit;
      EditText userVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root passed to bind
      // is not a LinearLayoutCompat.
      return new ActivityWechatBindMobileBinding((LinearLayoutCompat) rootView, bindBtn,
          userNameEdit, userVerifyCodeEdit, verifyCodeTv);
    }
    // For a missing verify_code_tv the message would be Missing required view with ID:
    // package:id/verify_code_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
