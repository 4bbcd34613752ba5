/*
 * Binds the bound-device list layout: a LinearLayout root that must contain a RecyclerView and a
 * SmartRefreshLayout. The two inflate overloads build the tree and hand it to bind. bind resolves
 * each child by id and either returns a fully populated binding or throws for the first missing
 * id, so callers never see a null field.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.springlike.R;

public final class ActivityBindDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bindDeviceRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityBindDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bindDeviceRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bindDeviceRv = bindDeviceRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither attaches the view nor gives the inflater a parent for layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_device_list, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating with attachToRoot false, lets the returned root be the
      // layout's own view rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceListBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      id = R.id.bind_device_rv;
      // Only the descendants of rootView are searched, not rootView itself. The RecyclerView is
      // looked up first, so it is the one reported if both are absent.
      RecyclerView bindDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityBindDeviceListBinding((LinearLayout) rootView, bindDeviceRv,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/entry, for example "Missing required view with ID:
    // com.belvelix.springlike:id/refresh_layout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
