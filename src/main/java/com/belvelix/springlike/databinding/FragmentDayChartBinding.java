/*
 * Gives typed access to the root LinearLayout of fragment_day_chart and its seven required
 * children, among them the date picker row, the previous and next date frames and the LineChart.
 * An instance comes from inflate, which creates the tree and delegates to bind, or from bind on a
 * tree that already exists. bind checks the children in a fixed order and refuses to build the
 * object if any is absent, so every public field is non-null once an instance exists.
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

import com.github.mikephil.charting.charts.LineChart;
import com.belvelix.springlike.R;

/**
 * Instances are made only by bind through the private constructor, and the fields keep pointing at
 * one view tree for the binding's lifetime.
 */
public final class FragmentDayChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat datePickerView;

  @NonNull
  public final TextView heartRangeTv;

  @NonNull
  public final TextView jxRangeTv;

  @NonNull
  public final LineChart lineChartView;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  private FragmentDayChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat datePickerView, @NonNull TextView heartRangeTv,
      @NonNull TextView jxRangeTv, @NonNull LineChart lineChartView,
      @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
      @NonNull FrameLayout preDate) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.heartRangeTv = heartRangeTv;
    this.jxRangeTv = jxRangeTv;
    this.lineChartView = lineChartView;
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
  public static FragmentDayChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_ attributes no container to build layout params from,
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's root rather than
    // parent. addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_day_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayChartBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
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

      id = R.id.line_chart_view;
      // The assignment fixes the expected type, so a view with this id that is not a LineChart
      // throws ClassCastException instead of being reported as missing.
      LineChart lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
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

      return new FragmentDayChartBinding((LinearLayout) rootView, datePickerView, heartRangeTv,
          jxRangeTv, lineChartView, monitorTimeTv, nextDate, preDate);
    }
    // Reached only through a break, with id set to the first child found absent. getResourceName
    // turns that id into the package:id/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
