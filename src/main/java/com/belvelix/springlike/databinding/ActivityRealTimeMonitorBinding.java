/*
 * Binds the twenty-one required views of the activity_real_time_monitor layout to final fields
 * under a NestedScrollView root: TextViews, SuperTextViews, LinearLayoutCompat and RelativeLayout
 * containers, and an ImageView. inflate builds the layout and hands its root to bind, which
 * resolves each child in the order the fields are declared. bind builds the object only after all
 * children are found, so a caller holds either a binding whose every field refers to a view in
 * that tree or a NullPointerException naming the first id that was missing.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityRealTimeMonitorBinding implements ViewBinding {
  /**
   * A NestedScrollView hosts only one direct child, so all the views bound below live inside that
   * child's subtree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView breathTv;

  @NonNull
  public final LinearLayoutCompat detailStatusLayout;

  @NonNull
  public final SuperTextView detailStatusTv;

  @NonNull
  public final TextView deviceStatusDesc;

  @NonNull
  public final LinearLayoutCompat deviceStatusLayout;

  @NonNull
  public final SuperTextView deviceStatusStv;

  @NonNull
  public final TextView heartTv;

  @NonNull
  public final LinearLayoutCompat hxMonitorContainer;

  @NonNull
  public final TextView hxTimeTv;

  @NonNull
  public final LinearLayoutCompat lcMonitorContainer;

  @NonNull
  public final TextView lcTimeText;

  @NonNull
  public final TextView lcTimeTv;

  @NonNull
  public final RelativeLayout monitorAddContainer;

  @NonNull
  public final TextView outbedTv;

  @NonNull
  public final TextView sleepTime;

  @NonNull
  public final LinearLayoutCompat smMonitorContainer;

  @NonNull
  public final TextView smTimeTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final LinearLayoutCompat xlMonitorContainer;

  @NonNull
  public final TextView xlTimeTv;

  /**
   * Takes twenty-two references by position, many of them TextViews, so the call in bind must list
   * them in exactly this order; a swap would compile and bind the wrong views.
   */
  private ActivityRealTimeMonitorBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView breathTv, @NonNull LinearLayoutCompat detailStatusLayout,
      @NonNull SuperTextView detailStatusTv, @NonNull TextView deviceStatusDesc,
      @NonNull LinearLayoutCompat deviceStatusLayout, @NonNull SuperTextView deviceStatusStv,
      @NonNull TextView heartTv, @NonNull LinearLayoutCompat hxMonitorContainer,
      @NonNull TextView hxTimeTv, @NonNull LinearLayoutCompat lcMonitorContainer,
      @NonNull TextView lcTimeText, @NonNull TextView lcTimeTv,
      @NonNull RelativeLayout monitorAddContainer, @NonNull TextView outbedTv,
      @NonNull TextView sleepTime, @NonNull LinearLayoutCompat smMonitorContainer,
      @NonNull TextView smTimeTv, @NonNull ImageView statusIv, @NonNull TextView tv,
      @NonNull LinearLayoutCompat xlMonitorContainer, @NonNull TextView xlTimeTv) {
    this.rootView = rootView;
    this.breathTv = breathTv;
    this.detailStatusLayout = detailStatusLayout;
    this.detailStatusTv = detailStatusTv;
    this.deviceStatusDesc = deviceStatusDesc;
    this.deviceStatusLayout = deviceStatusLayout;
    this.deviceStatusStv = deviceStatusStv;
    this.heartTv = heartTv;
    this.hxMonitorContainer = hxMonitorContainer;
    this.hxTimeTv = hxTimeTv;
    this.lcMonitorContainer = lcMonitorContainer;
    this.lcTimeText = lcTimeText;
    this.lcTimeTv = lcTimeTv;
    this.monitorAddContainer = monitorAddContainer;
    this.outbedTv = outbedTv;
    this.sleepTime = sleepTime;
    this.smMonitorContainer = smMonitorContainer;
    this.smTimeTv = smTimeTv;
    this.statusIv = statusIv;
    this.tv = tv;
    this.xlMonitorContainer = xlMonitorContainer;
    this.xlTimeTv = xlTimeTv;
  }

  /**
   * Typed as NestedScrollView so callers can use its own methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is detached and the root's XML layout params are not
    // applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so inflate returns the layout's root; with true it would return the
    // parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_real_time_monitor, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeMonitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findChildViewById calls findViewById on each direct child of the root, so views nested
      // deep under the scroll view's single child are still found, while the root's own id is
      // never matched.
      id = R.id.breath_tv;
      TextView breathTv = ViewBindings.findChildViewById(rootView, id);
      if (breathTv == null) {
        break missingId;
      }

      id = R.id.detail_status_layout;
      LinearLayoutCompat detailStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailStatusLayout == null) {
        break missingId;
      }

      id = R.id.detail_status_tv;
      SuperTextView detailStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (detailStatusTv == null) {
        break missingId;
      }

      id = R.id.device_status_desc;
      TextView deviceStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusDesc == null) {
        break missingId;
      }

      id = R.id.device_status_layout;
      LinearLayoutCompat deviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.device_status_stv;
      SuperTextView deviceStatusStv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusStv == null) {
        break missingId;
      }

      id = R.id.heart_tv;
      TextView heartTv = ViewBindings.findChildViewById(rootView, id);
      if (heartTv == null) {
        break missingId;
      }

      id = R.id.hx_monitor_container;
      LinearLayoutCompat hxMonitorContainer = ViewBindings.findChildViewById(rootView, id);
      if (hxMonitorContainer == null) {
        break missingId;
      }

      id = R.id.hx_time_tv;
      TextView hxTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (hxTimeTv == null) {
        break missingId;
      }

      id = R.id.lc_monitor_container;
      LinearLayoutCompat lcMonitorContainer = ViewBindings.findChildViewById(rootView, id);
      if (lcMonitorContainer == null) {
        break missingId;
      }

      // lc_time_text and lc_time_tv are distinct ids, each required on its own, so a layout that
      // defines only one of them fails at one of these two lookups.
      id = R.id.lc_time_text;
      TextView lcTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lcTimeText == null) {
        break missingId;
      }

      id = R.id.lc_time_tv;
      TextView lcTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lcTimeTv == null) {
        break missingId;
      }

      // The generic result is cast on assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      id = R.id.monitor_add_container;
      RelativeLayout monitorAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (monitorAddContainer == null) {
        break missingId;
      }

      id = R.id.outbed_tv;
      TextView outbedTv = ViewBindings.findChildViewById(rootView, id);
      if (outbedTv == null) {
        break missingId;
      }

      id = R.id.sleep_time;
      TextView sleepTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepTime == null) {
        break missingId;
      }

      id = R.id.sm_monitor_container;
      LinearLayoutCompat smMonitorContainer = ViewBindings.findChildViewById(rootView, id);
      if (smMonitorContainer == null) {
        break missingId;
      }

      id = R.id.sm_time_tv;
      TextView smTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (smTimeTv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.xl_monitor_container;
      LinearLayoutCompat xlMonitorContainer = ViewBindings.findChildViewById(rootView, id);
      if (xlMonitorContainer == null) {
        break missingId;
      }

      // xl_time_tv is checked last, so it is reported only when every earlier view was found.
      id = R.id.xl_time_tv;
      TextView xlTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xlTimeTv == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-one lookups succeed; a root of another type
      // throws ClassCastException even with every child present.
      return new ActivityRealTimeMonitorBinding((NestedScrollView) rootView, breathTv,
          detailStatusLayout, detailStatusTv, deviceStatusDesc, deviceStatusLayout, deviceStatusStv,
          heartTv, hxMonitorContainer, hxTimeTv, lcMonitorContainer, lcTimeText, lcTimeTv,
          monitorAddContainer, outbedTv, sleepTime, smMonitorContainer, smTimeTv, statusIv, tv,
          xlMonitorContainer, xlTimeTv);
    }
    // For a missing heart_tv, for example, the message reads Missing required view with ID:
    // com.belvelix.springlike:id/heart_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
