/*
 * Wraps a view tree inflated from the fragment_sleep_year layout in typed, final fields for its
 * chart, date controls and text views. Calls flow from inflate through bind to the private
 * constructor, and bind refuses to build an instance unless all 12 child IDs are present under the
 * root. Compared with the week binding it holds no table containers and none of the paired "1"
 * text views.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belvelix.springlike.R;

/**
 * Immutable after construction; each field points into the single view tree passed to bind.
 */
public final class FragmentSleepYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final LinearLayoutCompat datePickerView;

  @NonNull
  public final TextView hxPauseTv;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  @NonNull
  public final TextView qsTv;

  @NonNull
  public final TextView rhxTv;

  @NonNull
  public final TextView rsTv;

  @NonNull
  public final TextView sdTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final TextView smjsTv;

  /**
   * Private, so every instance comes from bind after all 12 lookups succeeded.
   */
  private FragmentSleepYearBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BarChart barChartView, @NonNull LinearLayoutCompat datePickerView,
      @NonNull TextView hxPauseTv, @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
      @NonNull FrameLayout preDate, @NonNull TextView qsTv, @NonNull TextView rhxTv,
      @NonNull TextView rsTv, @NonNull TextView sdTv, @NonNull TextView sleepTimeTv,
      @NonNull TextView smjsTv) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.datePickerView = datePickerView;
    this.hxPauseTv = hxPauseTv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
    this.qsTv = qsTv;
    this.rhxTv = rhxTv;
    this.rsTv = rsTv;
    this.sdTv = sdTv;
    this.sleepTimeTv = sleepTimeTv;
    this.smjsTv = smjsTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams; the manual addView below does the attaching, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_sleep_year, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in declaration order and stops at the first absent one. If only next_date is
   * missing, the error names next_date, and pre_date and later IDs are never looked up.
   */
  @NonNull
  public static FragmentSleepYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id set to the failed lookup's ID for the error message.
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

      id = R.id.hx_pause_tv;
      TextView hxPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (hxPauseTv == null) {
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

      id = R.id.qs_tv;
      TextView qsTv = ViewBindings.findChildViewById(rootView, id);
      if (qsTv == null) {
        break missingId;
      }

      id = R.id.rhx_tv;
      TextView rhxTv = ViewBindings.findChildViewById(rootView, id);
      if (rhxTv == null) {
        break missingId;
      }

      id = R.id.rs_tv;
      TextView rsTv = ViewBindings.findChildViewById(rootView, id);
      if (rsTv == null) {
        break missingId;
      }

      id = R.id.sd_tv;
      TextView sdTv = ViewBindings.findChildViewById(rootView, id);
      if (sdTv == null) {
        break missingId;
      }

      id = R.id.sleep_time_tv;
      TextView sleepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.smjs_tv;
      TextView smjsTv = ViewBindings.findChildViewById(rootView, id);
      if (smjsTv == null) {
        break missingId;
      }

      // The root cast is checked only after every child was found; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new FragmentSleepYearBinding((LinearLayoutCompat) rootView, barChartView,
          datePickerView, hxPauseTv, monitorTimeTv, nextDate, preDate, qsTv, rhxTv, rsTv, sdTv,
          sleepTimeTv, smjsTv);
    }
    // The resource name gives a readable package:type/entry string in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
