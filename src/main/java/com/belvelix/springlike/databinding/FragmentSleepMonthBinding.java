/*
 * Binds the fragment_sleep_month layout: a LinearLayoutCompat root plus 26 required descendants,
 * among them an MPAndroidChart BarChart and two TableLayouts. Inflation through either inflate
 * overload ends in bind, which resolves each id below the root in turn and builds the instance
 * through the private constructor only when none is missing. Callers that already hold an inflated
 * tree can call bind on its root directly. A missing view aborts with a NullPointerException
 * carrying the resource name of the first id that could not be found, so a partly bound object
 * never exists.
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

public final class FragmentSleepMonthBinding implements ViewBinding {
  /**
   * Root view; getRoot hands it back typed as LinearLayoutCompat, so this binding only fits a
   * layout whose top element is that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as the charting library's BarChart; the lookup in bind casts to this type.
   */
  @NonNull
  public final BarChart barChartView;

  /**
   * containerDay and containerMonth are two separate TableLayouts, each resolved by its own id;
   * nothing in this class adds rows to them.
   */
  @NonNull
  public final TableLayout containerDay;

  @NonNull
  public final TableLayout containerMonth;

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

  /**
   * Fields with a 1 in their name are distinct views with their own ids, such as hx_pause1_tv
   * beside hx_pause_tv; each of a pair is looked up separately, so either one missing fails the
   * bind.
   */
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
   * Takes the root and all 26 views in the same order bind passes them; many parameters share the
   * TextView type, so swapping two of those arguments would still compile and bind the wrong views
   * to the fields.
   */
  private FragmentSleepMonthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BarChart barChartView, @NonNull TableLayout containerDay,
      @NonNull TableLayout containerMonth, @NonNull LinearLayoutCompat datePickerView,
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
    this.containerMonth = containerMonth;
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because with true LayoutInflater would return the parent, and
    // bind needs the layout's own root; parent still shapes the root's layout params, and a true
    // attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sleep_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required id in the fixed order written below, which follows the character order
   * of the id names (hx_pause1_tv before hx_pause_tv since 1 sorts before the underscore); that
   * order, not layout order, picks which id appears in the error when several are missing.
   */
  @NonNull
  public static FragmentSleepMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label scopes all lookups; any break skips the constructor and lands on the error code
    // with id set to the view that failed. For example, with bar_chart_view and container_day
    // present but container_month absent, id equals R.id.container_month on exit.
    missingId: {
      id = R.id.bar_chart_view;
      // findChildViewById is generic, so its result is cast to BarChart here; a view with this id
      // of another class fails with ClassCastException rather than reaching the missing-id path.
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.container_day;
      TableLayout containerDay = ViewBindings.findChildViewById(rootView, id);
      if (containerDay == null) {
        break missingId;
      }

      id = R.id.container_month;
      TableLayout containerMonth = ViewBindings.findChildViewById(rootView, id);
      if (containerMonth == null) {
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

      // Casts the root to LinearLayoutCompat only after all children resolve, so a wrong root type
      // surfaces as ClassCastException, not as a missing-id error.
      return new FragmentSleepMonthBinding((LinearLayoutCompat) rootView, barChartView,
          containerDay, containerMonth, datePickerView, dqtTv, hsMaxTv, hsMinTv, hsTv,
          hxPause1Tv, hxPauseTv, monitorTimeTv, nextDate, preDate, qs1Tv, qsTv, rhx1Tv, rhxTv,
          rsTv, sd1Tv, sdTv, sleepTimeTv, smjs1Tv, smjsTv, ssTv, tdTv, yjTv);
    }
    // getResourceName yields the full name, package followed by :id/ and the entry, for example
    // one ending in :id/container_month, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
