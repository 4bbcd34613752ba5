/*
 * Wraps the eight views of the login layout, among them a CheckBox, two EditTexts and a
 * SuperTextView, in the final fields of one object. inflate creates the tree, and bind checks the
 * ids in the order the fields are declared, building the binding only when none is missing.
 * getRoot returns the LinearLayoutCompat root for use as the content view. A missing view stops
 * binding with a NullPointerException that names the first id not found.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final SuperTextView loginBtn;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final EditText userVerifyCodeEdit;

  @NonNull
  public final TextView userXyTv;

  @NonNull
  public final TextView userYsTv;

  @NonNull
  public final TextView verifyCodeTv;

  @NonNull
  public final ImageView wechatIv;

  /**
   * Takes views that bind has already found, so no argument can be null when it is called.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull CheckBox agreeCb,
      @NonNull SuperTextView loginBtn, @NonNull EditText userNameEdit,
      @NonNull EditText userVerifyCodeEdit, @NonNull TextView userXyTv,
      @NonNull TextView userYsTv, @NonNull TextView verifyCodeTv, @NonNull ImageView wechatIv) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.loginBtn = loginBtn;
    this.userNameEdit = userNameEdit;
    this.userVerifyCodeEdit = userVerifyCodeEdit;
    this.userXyTv = userXyTv;
    this.userYsTv = userYsTv;
    this.verifyCodeTv = verifyCodeTv;
    this.wechatIv = wechatIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call so inflate returns the layout root itself; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out with id pointing at the view that was absent.
    missingId: {
      id = R.id.agree_cb;
      CheckBox agreeCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.login_btn;
      SuperTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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

      // Example: if agree_cb through user_verify_code_edit exist but user_xy_tv does not, the
      // break here leaves id at R.id.user_xy_tv, and user_ys_tv, verify_code_tv and wechat_iv are
      // not looked up.
      id = R.id.user_xy_tv;
      TextView userXyTv = ViewBindings.findChildViewById(rootView, id);
      if (userXyTv == null) {
        break missingId;
      }

      id = R.id.user_ys_tv;
      TextView userYsTv = ViewBindings.findChildViewById(rootView, id);
      if (userYsTv == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      id = R.id.wechat_iv;
      ImageView wechatIv = ViewBindings.findChildViewById(rootView, id);
      if (wechatIv == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayoutCompat) rootView, agreeCb, loginBtn,
          userNameEdit, userVerifyCodeEdit, userXyTv, userYsTv, verifyCodeTv, wechatIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, with the name from getResourceName appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
