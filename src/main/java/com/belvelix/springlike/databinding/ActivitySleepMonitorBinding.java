/*
 * Holds the views of the activity_sleep_monitor layout: a LinearLayout root and six children,
 * among them a ViewPager2 and a TabLayout. inflate creates the view tree and hands it to bind,
 * which resolves the children by ID one after another. bind builds the object only when all six
 * are present; otherwise it throws, naming the first missing ID.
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

public final class ActivitySleepMonitorBinding implements ViewBinding {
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
   * Only bind calls this, after checking each child for null, so every public field is set to a
   * real view.
   */
  private ActivitySleepMonitorBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySleepMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; attaching afterwards keeps that true when a parent is given.
    View root = inflater.inflate(R.layout.activity_sleep_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepMonitorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chart_vp, left_iv, left_title_tv, tabView, top_back, top_title_tv;
    // if chart_vp and tabView were both absent, only chart_vp would appear in the exception.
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySleepMonitorBinding((LinearLayout) rootView, chartVp, leftIv, leftTitleTv,
          tabView, topBack, topTitleTv);
    }
    // id still holds the failed lookup's value, because each break leaves the block right after id
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
