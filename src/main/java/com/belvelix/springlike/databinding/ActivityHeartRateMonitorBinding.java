/*
 * Binds the six child views of the heart-rate monitor layout, whose root is a LinearLayout, to
 * final fields. The inflate overloads create the tree and feed its root to bind. bind resolves the
 * pager, tabs, images and texts by id in declaration order and constructs the binding only when
 * every one is present; otherwise it throws naming the first missing id.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvelix.springlike.R;

public final class ActivityHeartRateMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 chartVp;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TabLayout tabView;

  @NonNull
  public final ImageView topBack;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Only bind calls this, after each argument has been checked, so none of the public fields is
   * ever null.
   */
  private ActivityHeartRateMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 chartVp, @NonNull ImageView leftIv, @NonNull TextView leftTitleTv,
      @NonNull TabLayout tabView, @NonNull ImageView topBack, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.chartVp = chartVp;
    this.leftIv = leftIv;
    this.leftTitleTv = leftTitleTv;
    this.tabView = tabView;
    this.topBack = topBack;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added below instead, so the
    // value passed to bind is the layout's own view, not parent.
    View root = inflater.inflate(R.layout.activity_heart_rate_monitor, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order only decides which id is reported when several are missing; chart_vp is checked
    // first.
    missingId: {
      id = R.id.chart_vp;
      ViewPager2 chartVp = ViewBindings.findChildViewById(rootView, id);
      if (chartVp == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_title_tv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.tabView;
      TabLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      return new ActivityHeartRateMonitorBinding((LinearLayout) rootView, chartVp, leftIv,
          leftTitleTv, tabView, topBack, topTitleTv);
    }
    // getResourceName converts the int id to a readable resource name for the message; an id it
    // cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
