/*
 * Inflates the fragment_out_bed_day layout and exposes its date picker, previous and next date
 * frames, RecyclerView and text views as fields. Both inflate overloads end in bind, which
 * resolves seven ids in a fixed order and constructs the binding only when every one is found.
 * Otherwise bind throws a NullPointerException naming the first id that was missing. The root is
 * kept private and returned through getRoot.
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

import com.belvelix.springlike.R;

public final class FragmentOutBedDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView timeTv;

  @NonNull
  public final TextView timesTv;

  /**
   * Receives only views that bind has already found, so no field is null after construction.
   */
  private FragmentOutBedDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat datePickerView, @NonNull RecyclerView lcTimesRv,
      @NonNull TextView monitorTimeTv, @NonNull FrameLayout nextDate,
      @NonNull FrameLayout preDate, @NonNull TextView timeTv, @NonNull TextView timesTv) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.lcTimesRv = lcTimesRv;
    this.monitorTimeTv = monitorTimeTv;
    this.nextDate = nextDate;
    this.preDate = preDate;
    this.timeTv = timeTv;
    this.timesTv = timesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached root with no parent, leaving it to the caller to add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentOutBedDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root gets layout params from it. The view is added
   * with addView when attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static FragmentOutBedDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_out_bed_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutBedDayBinding bind(@NonNull View rootView) {
    // Each step stores the id before searching, so after a break id identifies the view that was
    // absent. With pre_date missing, next_date has already been found and the message names
    // pre_date.
    int id;
    missingId: {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.times_tv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a LinearLayout.
      return new FragmentOutBedDayBinding((LinearLayout) rootView, datePickerView, lcTimesRv,
          monitorTimeTv, nextDate, preDate, timeTv, timesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
