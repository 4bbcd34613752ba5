/*
 * Gives callers typed, final references to the six views of the activity_input_person_info layout.
 * Inflation produces a root view that bind searches by id, one view at a time in a fixed order.
 * The constructor runs only once all views are found, and the first absent id aborts with a
 * NullPointerException carrying its resource name.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityInputPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText ageEdit;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final SuperTextView okBtn;

  @NonNull
  public final LinearLayoutCompat sexLayout;

  @NonNull
  public final TextView sexTv;

  /**
   * Stores views that have already been verified; it is private so no instance can exist with a
   * null field.
   */
  private ActivityInputPersonInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText ageEdit, @NonNull ImageView iv, @NonNull EditText nickNameEdit,
      @NonNull SuperTextView okBtn, @NonNull LinearLayoutCompat sexLayout,
      @NonNull TextView sexTv) {
    this.rootView = rootView;
    this.ageEdit = ageEdit;
    this.iv = iv;
    this.nickNameEdit = nickNameEdit;
    this.okBtn = okBtn;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps the return value as the inflated root, and a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_input_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id fails the same way in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityInputPersonInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.age_edit;
      EditText ageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ageEdit == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nick_name_edit;
      EditText nickNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      SuperTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The lookup is typed by the variable, so a view of another class under sex_layout causes a
      // ClassCastException rather than a null result.
      id = R.id.sex_layout;
      LinearLayoutCompat sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayoutCompat.
      return new ActivityInputPersonInfoBinding((LinearLayoutCompat) rootView, ageEdit, iv,
          nickNameEdit, okBtn, sexLayout, sexTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
