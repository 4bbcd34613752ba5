/*
 * Holds the four required views of the activity_network_config layout in final fields: a
 * SuperTextView, an EditText, a LinearLayoutCompat and a TextView. inflate builds the layout and
 * hands the root to bind, which either finds all four children or throws.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityNetworkConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView okBtn;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final LinearLayoutCompat wifiLayout;

  @NonNull
  public final TextView wifiNameTv;

  private ActivityNetworkConfigBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView okBtn,
      @NonNull EditText pwdEdit, @NonNull LinearLayoutCompat wifiLayout,
      @NonNull TextView wifiNameTv) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.pwdEdit = pwdEdit;
    this.wifiLayout = wifiLayout;
    this.wifiNameTv = wifiNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are not applied, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_config, parent, false);
    if (attachToParent) {
      // This runs after inflating with attachment off, so inflate still returns the layout root
      // that bind needs rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Only descendants of rootView are searched, and ok_btn is checked first, so it is the id
      // reported when several are absent.
      id = R.id.ok_btn;
      SuperTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.pwd_edit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.wifi_layout;
      LinearLayoutCompat wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      TextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new ActivityNetworkConfigBinding((LinearLayout) rootView, okBtn, pwdEdit, wifiLayout,
          wifiNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
