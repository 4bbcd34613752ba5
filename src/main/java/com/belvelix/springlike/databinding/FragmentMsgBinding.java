/*
 * Binds fragment_msg: a LinearLayout root with a TextView, a RecyclerView and a
 * SmartRefreshLayout. inflate creates the tree and passes it to bind, which resolves the three
 * children in order. bind builds the object only if all are found, so its fields are never null.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.springlike.R;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final RecyclerView msgRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView isReadTv,
      @NonNull RecyclerView msgRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.isReadTv = isReadTv;
    this.msgRv = msgRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the layout's own root. parent only
    // supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.is_read_tv;
      TextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.msg_rv;
      RecyclerView msgRv = ViewBindings.findChildViewById(rootView, id);
      if (msgRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FragmentMsgBinding((LinearLayout) rootView, isReadTv, msgRv, refreshLayout);
    }
    // id is the first of is_read_tv, msg_rv and refresh_layout found absent. If msg_rv alone is
    // absent, the message carries the package:id/msg_rv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
