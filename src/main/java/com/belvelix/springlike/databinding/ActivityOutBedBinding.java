/*
 * Binds the six required views of the activity_out_bed layout to final fields under a LinearLayout
 * root: a ViewPager2, a TabLayout, two ImageViews and two TextViews. inflate builds the layout and
 * passes its root to bind. bind returns a new instance only when every child is present, and
 * otherwise throws with the first missing id.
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

public final class ActivityOutBedBinding implements ViewBinding {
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

  private ActivityOutBedBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 chartVp,
      @NonNull ImageView leftIv, @NonNull TextView leftTitleTv, @NonNull TabLayout tabView,
      @NonNull ImageView topBack, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.chartVp = chartVp;
    this.leftIv = leftIv;
    this.leftTitleTv = leftTitleTv;
    this.tabView = tabView;
    this.topBack = topBack;
    this.topTitleTv = topTitleTv;
  }

  /**
   * Returns the view bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutBedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and calling addView separately keeps the inflated root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.activity_out_bed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutBedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // chart_vp is looked up first, so it is the id named in the error whenever it is missing,
      // whatever else is absent.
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

      // This id is in camel case, unlike its neighbours, so the R field and the binding field
      // share the name tabView.
      id = R.id.tabView;
      TabLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // top_back and top_title_tv also appear in the QR-scan binding; each bind searches only its
      // own root, so the shared ids do not clash.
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

      return new ActivityOutBedBinding((LinearLayout) rootView, chartVp, leftIv, leftTitleTv,
          tabView, topBack, topTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
