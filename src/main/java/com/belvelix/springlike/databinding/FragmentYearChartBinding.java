/*
 * Gives typed access to the views of the fragment_year_chart layout: a BarChart, a
 * LinearLayoutCompat date picker with preDate and nextDate frames, and the heartRangeTv, jxRangeTv
 * and monitorTimeTv text views, all under a LinearLayout root. Control runs from inflate into
 * bind, which resolves each view by id and passes them all to the private constructor. bind either
 * returns a binding with all seven views set or throws, so no field is ever null. Its fields and
 * lookup order are the same as those of FragmentWeekChartBinding; only the inflated layout
 * differs.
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
 * @noinspection ALL
 */
public final class FragmentYearChartBinding implements ViewBinding {
  /**
   * Root of the bound tree, private so callers go through getRoot.
   */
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

  private FragmentYearChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChartView,
      @NonNull LinearLayoutCompat datePickerView, @NonNull TextView heartRangeTv,
      @NonNull TextView jxRangeTv, @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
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
  public static FragmentYearChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYearChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is used only for layout params, and
    // attaching is left to the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_year_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearChartBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a lookup returns null and breaks out, id names
    // exactly that view; with bar_chart_view missing, for example, the six lookups after it never
    // run.
    missingId: {
      id = R.id.bar_chart_view;
      // findChildViewById looks only among the children of rootView, not at rootView itself, and
      // yields null for a root that is not a ViewGroup.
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

      // The root is cast only after all seven lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentYearChartBinding((LinearLayout) rootView, barChartView, datePickerView,
          heartRangeTv, jxRangeTv, monitorTimeTv, nextDate, preDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; if several are absent, the others show up only after
    // that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
