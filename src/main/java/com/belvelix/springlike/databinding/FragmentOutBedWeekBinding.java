/*
 * Inflates the fragment_out_bed_week layout and binds a BarChart, a date picker, previous and next
 * date frames, a RecyclerView and two text views to public fields. The inflate overloads create
 * the view tree and pass its root to bind. bind requires all seven ids to be present under that
 * root before building the binding, and throws a NullPointerException naming the first one it
 * cannot find. The binding keeps no state beyond these view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belvelix.springlike.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class FragmentOutBedWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final LinearLayoutCompat datePickerView;

  @NonNull
  public final RecyclerView lcTimesRv;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  @NonNull
  public final TextView timesTv;

  private FragmentOutBedWeekBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartView, @NonNull LinearLayoutCompat datePickerView,
      @NonNull RecyclerView lcTimesRv, @NonNull TextView monitorTimeTv,
      @NonNull FrameLayout nextDate, @NonNull FrameLayout preDate, @NonNull TextView timesTv) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.datePickerView = datePickerView;
    this.lcTimesRv = lcTimesRv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
    this.timesTv = timesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentOutBedWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent serves only to shape the root's layout params. With it true,
   * the root is also added to parent, which must then be non-null.
   */
  @NonNull
  public static FragmentOutBedWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_out_bed_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutBedWeekBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup so the failure path can name the view. For instance, if only
    // monitor_time_tv is missing, the first three lookups succeed and the message names
    // monitor_time_tv.
    int id;
    missingId: {
      id = R.id.bar_chart_view;
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.date_picker_view;
      LinearLayoutCompat datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.lc_times_rv;
      RecyclerView lcTimesRv = ViewBindings.findChildViewById(rootView, id);
      if (lcTimesRv == null) {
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

      id = R.id.times_tv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      return new FragmentOutBedWeekBinding((LinearLayout) rootView, barChartView, datePickerView,
          lcTimesRv, monitorTimeTv, nextDate, preDate, timesTv);
    }
    // getResourceName maps the int id back to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
