/*
 * Gives typed access to the root LinearLayout of fragment_month_chart and its seven required
 * children, including a BarChart, the date picker row and the previous and next date frames. An
 * instance comes from inflate, which creates the tree and delegates to bind, or from a call to
 * bind on an existing tree. bind checks every child in a fixed order and creates the object only
 * when all are present, so none of the public fields is null.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belvelix.springlike.R;

/**
 * Has the same fields as FragmentDayChartBinding except that barChartView takes the place of
 * lineChartView. Each instance refers to one view tree and keeps it.
 */
public final class FragmentMonthChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final LinearLayoutCompat datePickerView;

  @NonNull
  public final TextView heartRangeTv;

  @NonNull
  public final TextView jxRangeTv;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  private FragmentMonthChartBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartView, @NonNull LinearLayoutCompat datePickerView,
      @NonNull TextView heartRangeTv, @NonNull TextView jxRangeTv,
      @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
      @NonNull FrameLayout preDate) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.datePickerView = datePickerView;
    this.heartRangeTv = heartRangeTv;
    this.jxRangeTv = jxRangeTv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and gives the root's layout_ attributes no container
    // to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's root, which bind needs. addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_month_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthChartBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bar_chart_view;
      // The assignment fixes the expected type, so a view with this id that is not a BarChart
      // throws ClassCastException rather than being reported as missing.
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.date_picker_view;
      LinearLayoutCompat datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.heart_range_tv;
      TextView heartRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRangeTv == null) {
        break missingId;
      }

      id = R.id.jx_range_tv;
      TextView jxRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (jxRangeTv == null) {
        break missingId;
      }

      id = R.id.monitor_time_tv;
      TextView monitorTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monitorTimeTv == null) {
        break missingId;
      }

      id = R.id.next_date;
      FrameLayout nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.pre_date;
      FrameLayout preDate = ViewBindings.findChildViewById(rootView, id);
      if (preDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentMonthChartBinding((LinearLayout) rootView, barChartView, datePickerView,
          heartRangeTv, jxRangeTv, monitorTimeTv, nextDate, preDate);
    }
    // Reached only through a break. Because bar_chart_view is checked first, its absence is the
    // one reported even when later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
