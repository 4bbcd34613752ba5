/*
 * Binds fragment_home: a LinearLayout root containing a SmartRefreshLayout, a RecyclerView and an
 * ImageView. Callers inflate it or pass an existing tree to bind. bind finds each child by id in a
 * fixed order and throws before construction if one is absent, so the fields are never null.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.springlike.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final ImageView homeMenuIv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView deviceRv,
      @NonNull ImageView homeMenuIv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.deviceRv = deviceRv;
    this.homeMenuIv = homeMenuIv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's root
    // rather than parent. parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.home_menu_iv;
      ImageView homeMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuIv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, deviceRv, homeMenuIv, refreshLayout);
    }
    // id holds whichever of device_rv, home_menu_iv or refresh_layout failed first, in that check
    // order. For example, if both home_menu_iv and refresh_layout are absent, the message names
    // home_menu_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
