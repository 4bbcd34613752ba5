/*
 * Holds typed references to the views of the fragment_sleep_day layout: a NestedScrollView root
 * and 21 views found beneath it by id. Either inflate overload builds the view tree and hands its
 * root to bind, or a caller with an already inflated tree calls bind directly. bind looks up each
 * required view in a fixed order and calls the private constructor only once every lookup has
 * succeeded, so every public field of an instance is non-null. If any lookup fails, no instance is
 * made and a NullPointerException names the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.belvelix.springlike.R;

public final class FragmentSleepDayBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to NestedScrollView before storing it here, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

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
  public final TextView hxPauseTv;

  @NonNull
  public final TextView monitorTimeTv;

  @NonNull
  public final FrameLayout nextDate;

  @NonNull
  public final FrameLayout preDate;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final TextView qsTv;

  @NonNull
  public final TextView rhxTv;

  @NonNull
  public final TextView rsTv;

  @NonNull
  public final TextView sdTv;

  @NonNull
  public final TextView smTimeTv;

  @NonNull
  public final TextView smjsTv;

  @NonNull
  public final TextView tdTv;

  @NonNull
  public final TextView twAverageTv;

  @NonNull
  public final TextView twMaxTv;

  @NonNull
  public final TextView twMinTv;

  @NonNull
  public final TextView yjTv;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null;
   * the constructor itself only stores references.
   */
  private FragmentSleepDayBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat datePickerView, @NonNull TextView dqtTv,
      @NonNull TextView hsMaxTv, @NonNull TextView hsMinTv, @NonNull TextView hsTv,
      @NonNull TextView hxPauseTv, @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
      @NonNull FrameLayout preDate, @NonNull QMUIProgressBar progressBar, @NonNull TextView qsTv,
      @NonNull TextView rhxTv, @NonNull TextView rsTv, @NonNull TextView sdTv,
      @NonNull TextView smTimeTv, @NonNull TextView smjsTv, @NonNull TextView tdTv,
      @NonNull TextView twAverageTv, @NonNull TextView twMaxTv, @NonNull TextView twMinTv,
      @NonNull TextView yjTv) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.dqtTv = dqtTv;
    this.hsMaxTv = hsMaxTv;
    this.hsMinTv = hsMinTv;
    this.hsTv = hsTv;
    this.hxPauseTv = hxPauseTv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
    this.progressBar = progressBar;
    this.qsTv = qsTv;
    this.rhxTv = rhxTv;
    this.rsTv = rsTv;
    this.sdTv = sdTv;
    this.smTimeTv = smTimeTv;
    this.smjsTv = smjsTv;
    this.tdTv = tdTv;
    this.twAverageTv = twAverageTv;
    this.twMaxTv = twMaxTv;
    this.twMinTv = twMinTv;
    this.yjTv = yjTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that container, but always with
    // attachToRoot false, because with true LayoutInflater would return the parent and bind needs
    // the layout's own root; attaching is done separately below, which relies on parent being
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sleep_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, such as one inflated elsewhere; each lookup
   * searches below rootView, and the lookups run in the order written, which decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static FragmentSleepDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the failing id; the return at its end is reached only when every lookup succeeded.
    // Example: if date_picker_view is found but dqt_tv is not, the break fires with id equal to
    // R.id.dqt_tv.
    missingId: {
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

      id = R.id.progress_bar;
      // findChildViewById is generic, so assigning its result to QMUIProgressBar casts it; a view
      // with this id of another class raises ClassCastException here rather than taking the
      // missing-id path.
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.sm_time_tv;
      TextView smTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (smTimeTv == null) {
        break missingId;
      }

      id = R.id.smjs_tv;
      TextView smjsTv = ViewBindings.findChildViewById(rootView, id);
      if (smjsTv == null) {
        break missingId;
      }

      id = R.id.td_tv;
      TextView tdTv = ViewBindings.findChildViewById(rootView, id);
      if (tdTv == null) {
        break missingId;
      }

      id = R.id.tw_average_tv;
      TextView twAverageTv = ViewBindings.findChildViewById(rootView, id);
      if (twAverageTv == null) {
        break missingId;
      }

      id = R.id.tw_max_tv;
      TextView twMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (twMaxTv == null) {
        break missingId;
      }

      id = R.id.tw_min_tv;
      TextView twMinTv = ViewBindings.findChildViewById(rootView, id);
      if (twMinTv == null) {
        break missingId;
      }

      id = R.id.yj_tv;
      TextView yjTv = ViewBindings.findChildViewById(rootView, id);
      if (yjTv == null) {
        break missingId;
      }

      // The root itself is cast to NestedScrollView only after all children resolve, so a root of
      // another type fails here with ClassCastException even when every child view was found.
      return new FragmentSleepDayBinding((NestedScrollView) rootView, datePickerView, dqtTv,
          hsMaxTv, hsMinTv, hsTv, hxPauseTv, monitorTimeTv, nextDate, preDate, progressBar, qsTv,
          rhxTv, rsTv, sdTv, smTimeTv, smjsTv, tdTv, twAverageTv, twMaxTv, twMinTv, yjTv);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, so the
    // message reads like Missing required view with ID: followed by a name ending in :id/dqt_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
