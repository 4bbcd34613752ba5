/*
 * Binds the account manager layout, whose LinearLayout root must contain a RecyclerView and a
 * SmartRefreshLayout. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and returns a binding with every reference set, or throws naming the first id it could not
 * find.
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

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.accountRv = accountRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent still supplies layout params, while adding the view is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      id = R.id.account_rv;
      // Lookups search the descendants of rootView in field order, so if both ids are missing the
      // message names account_rv.
      RecyclerView accountRv = ViewBindings.findChildViewById(rootView, id);
      if (accountRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the XML root to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, accountRv, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
