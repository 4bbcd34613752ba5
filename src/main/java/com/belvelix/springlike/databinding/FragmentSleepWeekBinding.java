/*
 * Wraps a view tree inflated from the fragment_sleep_week layout in an object whose public final
 * fields hold its chart, two tables, date controls and text views, each already typed. Either
 * inflate overload leads to bind, which looks up every required ID under the root and only then
 * calls the private constructor. So an instance exists only when all 26 child views were found.
 * Instances share no state; each one keeps references into the single view tree it was built from.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belvelix.springlike.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and assigned once, so a binding never changes after creation.
 */
public final class FragmentSleepWeekBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Stored as the MPAndroidChart BarChart type. If the layout declared another class under
   * bar_chart_view, the typed assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final TableLayout containerDay;

  @NonNull
  public final TableLayout containerWeek;

  @NonNull
  public final LinearLayoutCompat datePickerView;

  @NonNull
  public final TextView dqtTv;

  @NonNull
  public final TextView hsMaxTv;

  @NonNull
  public final TextView hsMinTv;

  @NonNull
  public final TextView hsTv;

  @NonNull
  public final TextView hxPause1Tv;

  @NonNull
  public final TextView hxPauseTv;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  @NonNull
  public final TextView qs1Tv;

  @NonNull
  public final TextView qsTv;

  @NonNull
  public final TextView rhx1Tv;

  @NonNull
  public final TextView rhxTv;

  @NonNull
  public final TextView rsTv;

  @NonNull
  public final TextView sd1Tv;

  @NonNull
  public final TextView sdTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final TextView smjs1Tv;

  @NonNull
  public final TextView smjsTv;

  @NonNull
  public final TextView ssTv;

  @NonNull
  public final TextView tdTv;

  @NonNull
  public final TextView yjTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the parameter order must match the call at the end of bind.
   */
  private FragmentSleepWeekBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BarChart barChartView, @NonNull TableLayout containerDay,
      @NonNull TableLayout containerWeek, @NonNull LinearLayoutCompat datePickerView,
      @NonNull TextView dqtTv, @NonNull TextView hsMaxTv, @NonNull TextView hsMinTv,
      @NonNull TextView hsTv, @NonNull TextView hxPause1Tv, @NonNull TextView hxPauseTv,
      @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate, @NonNull FrameLayout preDate,
      @NonNull TextView qs1Tv, @NonNull TextView qsTv, @NonNull TextView rhx1Tv,
      @NonNull TextView rhxTv, @NonNull TextView rsTv, @NonNull TextView sd1Tv,
      @NonNull TextView sdTv, @NonNull TextView sleepTimeTv, @NonNull TextView smjs1Tv,
      @NonNull TextView smjsTv, @NonNull TextView ssTv, @NonNull TextView tdTv,
      @NonNull TextView yjTv) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.containerDay = containerDay;
    this.containerWeek = containerWeek;
    this.datePickerView = datePickerView;
    this.dqtTv = dqtTv;
    this.hsMaxTv = hsMaxTv;
    this.hsMinTv = hsMinTv;
    this.hsTv = hsTv;
    this.hxPause1Tv = hxPause1Tv;
    this.hxPauseTv = hxPauseTv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
    this.qs1Tv = qs1Tv;
    this.qsTv = qsTv;
    this.rhx1Tv = rhx1Tv;
    this.rhxTv = rhxTv;
    this.rsTv = rsTv;
    this.sd1Tv = sd1Tv;
    this.sdTv = sdTv;
    this.sleepTimeTv = sleepTimeTv;
    this.smjs1Tv = smjs1Tv;
    this.smjsTv = smjsTv;
    this.ssTv = ssTv;
    this.tdTv = tdTv;
    this.yjTv = yjTv;
  }

  /**
   * Returns the same root object that bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the returned tree is detached.
   */
  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent without
    // attaching it, so inflate returns the layout root and not parent, which bind's cast needs;
    // attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_sleep_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only if all are found;
   * the first missing one aborts the whole bind.
   */
  @NonNull
  public static FragmentSleepWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the ID whose lookup failed.
    missingId: {
      // id is set before each lookup so it names the view being searched for. If bar_chart_view
      // and container_day are found but container_week is not, id is R.id.container_week at the
      // break, and no later lookup runs.
      id = R.id.bar_chart_view;
      // findChildViewById searches only the descendants of rootView, never rootView itself, so an
      // ID placed on the root element is not matched.
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.container_day;
      TableLayout containerDay = ViewBindings.findChildViewById(rootView, id);
      if (containerDay == null) {
        break missingId;
      }

      id = R.id.container_week;
      TableLayout containerWeek = ViewBindings.findChildViewById(rootView, id);
      if (containerWeek == null) {
        break missingId;
      }

      id = R.id.date_picker_view;
      LinearLayoutCompat datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.dqt_tv;
      TextView dqtTv = ViewBindings.findChildViewById(rootView, id);
      if (dqtTv == null) {
        break missingId;
      }

      id = R.id.hs_max_tv;
      TextView hsMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (hsMaxTv == null) {
        break missingId;
      }

      id = R.id.hs_min_tv;
      TextView hsMinTv = ViewBindings.findChildViewById(rootView, id);
      if (hsMinTv == null) {
        break missingId;
      }

      id = R.id.hs_tv;
      TextView hsTv = ViewBindings.findChildViewById(rootView, id);
      if (hsTv == null) {
        break missingId;
      }

      id = R.id.hx_pause1_tv;
      TextView hxPause1Tv = ViewBindings.findChildViewById(rootView, id);
      if (hxPause1Tv == null) {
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

      id = R.id.qs1_tv;
      TextView qs1Tv = ViewBindings.findChildViewById(rootView, id);
      if (qs1Tv == null) {
        break missingId;
      }

      id = R.id.qs_tv;
      TextView qsTv = ViewBindings.findChildViewById(rootView, id);
      if (qsTv == null) {
        break missingId;
      }

      id = R.id.rhx1_tv;
      TextView rhx1Tv = ViewBindings.findChildViewById(rootView, id);
      if (rhx1Tv == null) {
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

      id = R.id.sd1_tv;
      TextView sd1Tv = ViewBindings.findChildViewById(rootView, id);
      if (sd1Tv == null) {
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

      id = R.id.smjs1_tv;
      TextView smjs1Tv = ViewBindings.findChildViewById(rootView, id);
      if (smjs1Tv == null) {
        break missingId;
      }

      id = R.id.smjs_tv;
      TextView smjsTv = ViewBindings.findChildViewById(rootView, id);
      if (smjsTv == null) {
        break missingId;
      }

      id = R.id.ss_tv;
      TextView ssTv = ViewBindings.findChildViewById(rootView, id);
      if (ssTv == null) {
        break missingId;
      }

      id = R.id.td_tv;
      TextView tdTv = ViewBindings.findChildViewById(rootView, id);
      if (tdTv == null) {
        break missingId;
      }

      id = R.id.yj_tv;
      TextView yjTv = ViewBindings.findChildViewById(rootView, id);
      if (yjTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayoutCompat.
      return new FragmentSleepWeekBinding((LinearLayoutCompat) rootView, barChartView, containerDay,
          containerWeek, datePickerView, dqtTv, hsMaxTv, hsMinTv, hsTv, hxPause1Tv, hxPauseTv,
          monitorTimeTv, nextDate, preDate, qs1Tv, qsTv, rhx1Tv, rhxTv, rsTv, sd1Tv, sdTv,
          sleepTimeTv, smjs1Tv, smjsTv, ssTv, tdTv, yjTv);
    }
    // Converts the numeric ID into its full package:type/entry name so the message identifies the
    // view, for example ending in id/container_week.
    String missingId = rootView.getResources().getResourceName(id);
    // A partially matched tree yields no binding, only this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
