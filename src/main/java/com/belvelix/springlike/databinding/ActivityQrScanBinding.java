/*
 * Binds the eight required views of the activity_qr_scan layout to final fields under a
 * RelativeLayout root, among them a PreviewView, a LinearLayoutCompat container, several image
 * views and a CheckBox. inflate builds the layout and hands the root to bind. bind checks the
 * children one by one in a fixed order and constructs the object only when all are found, so no
 * field is ever null.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final PreviewView pvMain;

  @NonNull
  public final LinearLayoutCompat qrScanContainer;

  @NonNull
  public final ImageView qrScanLineIv;

  @NonNull
  public final ImageView topBack;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final CheckBox turnOnCb;

  /**
   * Arguments come in the same order bind passes them; several share the ImageView or TextView
   * type, so a swapped pair would still compile but point fields at the wrong views.
   */
  private ActivityQrScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv,
      @NonNull TextView leftTitleTv, @NonNull PreviewView pvMain,
      @NonNull LinearLayoutCompat qrScanContainer, @NonNull ImageView qrScanLineIv,
      @NonNull ImageView topBack, @NonNull TextView topTitleTv, @NonNull CheckBox turnOnCb) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.leftTitleTv = leftTitleTv;
    this.pvMain = pvMain;
    this.qrScanContainer = qrScanContainer;
    this.qrScanLineIv = qrScanLineIv;
    this.topBack = topBack;
    this.topTitleTv = topTitleTv;
    this.turnOnCb = turnOnCb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    // Requires a non-null parent; inflate above ran with attachment off, so root is still the
    // layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_title_tv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.pv_main;
      // PreviewView is looked up like any other child; bind does not start or configure a camera.
      PreviewView pvMain = ViewBindings.findChildViewById(rootView, id);
      if (pvMain == null) {
        break missingId;
      }

      id = R.id.qr_scan_container;
      LinearLayoutCompat qrScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrScanContainer == null) {
        break missingId;
      }

      id = R.id.qr_scan_line_iv;
      ImageView qrScanLineIv = ViewBindings.findChildViewById(rootView, id);
      if (qrScanLineIv == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.turn_on_cb;
      CheckBox turnOnCb = ViewBindings.findChildViewById(rootView, id);
      if (turnOnCb == null) {
        break missingId;
      }

      return new ActivityQrScanBinding((RelativeLayout) rootView, leftIv, leftTitleTv, pvMain,
          qrScanContainer, qrScanLineIv, topBack, topTitleTv, turnOnCb);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
