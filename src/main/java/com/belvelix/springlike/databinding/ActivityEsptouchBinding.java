/*
 * Binds the esptouch screen layout, whose LinearLayoutCompat root must contain nineteen named
 * views. These are an inner FrameLayout, apSsid and apBssid label and text views, password and
 * device count inputs with their TextInputLayouts, cancel and confirm buttons, a content area, a
 * message view, a radio group with broadcast and multicast options, a progress bar, a progress
 * view and a result text. inflate creates the tree, and bind resolves every view by id in a fixed
 * order. bind returns a binding only when all are present and otherwise throws for the first
 * missing id.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.springlike.R;

public final class ActivityEsptouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Distinct from the root: this FrameLayout is a child found by the id activity_esptouch, while
   * rootView is the LinearLayoutCompat returned by getRoot.
   */
  @NonNull
  public final FrameLayout activityEsptouch;

  @NonNull
  public final TextView apBssidLabel;

  @NonNull
  public final TextView apBssidText;

  @NonNull
  public final TextInputEditText apPasswordEdit;

  @NonNull
  public final TextInputLayout apPasswordLayout;

  @NonNull
  public final TextView apSsidLabel;

  @NonNull
  public final TextView apSsidText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextInputEditText deviceCountEdit;

  @NonNull
  public final TextInputLayout deviceCountLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final RadioButton packageBroadcast;

  @NonNull
  public final RadioGroup packageModeGroup;

  @NonNull
  public final RadioButton packageMulticast;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final TextView testResult;

  /**
   * Arguments are positional and six share the TextView type, so reordering them here or in the
   * call in bind would still compile but hand the wrong views to the fields.
   */
  private ActivityEsptouchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout activityEsptouch, @NonNull TextView apBssidLabel,
      @NonNull TextView apBssidText, @NonNull TextInputEditText apPasswordEdit,
      @NonNull TextInputLayout apPasswordLayout, @NonNull TextView apSsidLabel,
      @NonNull TextView apSsidText, @NonNull Button cancelButton,
      @NonNull MaterialButton confirmBtn, @NonNull ConstraintLayout content,
      @NonNull TextInputEditText deviceCountEdit, @NonNull TextInputLayout deviceCountLayout,
      @NonNull TextView messageView, @NonNull RadioButton packageBroadcast,
      @NonNull RadioGroup packageModeGroup, @NonNull RadioButton packageMulticast,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressView,
      @NonNull TextView testResult) {
    this.rootView = rootView;
    this.activityEsptouch = activityEsptouch;
    this.apBssidLabel = apBssidLabel;
    this.apBssidText = apBssidText;
    this.apPasswordEdit = apPasswordEdit;
    this.apPasswordLayout = apPasswordLayout;
    this.apSsidLabel = apSsidLabel;
    this.apSsidText = apSsidText;
    this.cancelButton = cancelButton;
    this.confirmBtn = confirmBtn;
    this.content = content;
    this.deviceCountEdit = deviceCountEdit;
    this.deviceCountLayout = deviceCountLayout;
    this.messageView = messageView;
    this.packageBroadcast = packageBroadcast;
    this.packageModeGroup = packageModeGroup;
    this.packageMulticast = packageMulticast;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.testResult = testResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsptouchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller, for instance through
    // setContentView on getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsptouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned value is this layout's root even when a parent is
    // given; the addView that follows does the attaching.
    View root = inflater.inflate(R.layout.activity_esptouch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsptouchBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to throw with that view's resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break leaves the block it still holds the id
      // that failed. Only the first failing lookup in this order is reported.
      id = R.id.activity_esptouch;
      // findChildViewById searches below rootView but not rootView itself, so the root is reached
      // only through the cast at the end.
      FrameLayout activityEsptouch = ViewBindings.findChildViewById(rootView, id);
      if (activityEsptouch == null) {
        break missingId;
      }

      id = R.id.apBssidLabel;
      TextView apBssidLabel = ViewBindings.findChildViewById(rootView, id);
      if (apBssidLabel == null) {
        break missingId;
      }

      id = R.id.apBssidText;
      TextView apBssidText = ViewBindings.findChildViewById(rootView, id);
      if (apBssidText == null) {
        break missingId;
      }

      id = R.id.apPasswordEdit;
      // Found by its own id anywhere under rootView, so the edit field resolves whether or not it
      // sits inside apPasswordLayout.
      TextInputEditText apPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (apPasswordEdit == null) {
        break missingId;
      }

      id = R.id.apPasswordLayout;
      TextInputLayout apPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (apPasswordLayout == null) {
        break missingId;
      }

      id = R.id.apSsidLabel;
      TextView apSsidLabel = ViewBindings.findChildViewById(rootView, id);
      if (apSsidLabel == null) {
        break missingId;
      }

      id = R.id.apSsidText;
      TextView apSsidText = ViewBindings.findChildViewById(rootView, id);
      if (apSsidText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      // The unchecked cast happens on assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException instead of taking the missing branch.
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deviceCountEdit;
      TextInputEditText deviceCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountEdit == null) {
        break missingId;
      }

      id = R.id.deviceCountLayout;
      TextInputLayout deviceCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountLayout == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.packageBroadcast;
      RadioButton packageBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (packageBroadcast == null) {
        break missingId;
      }

      id = R.id.packageModeGroup;
      // The group and its two RadioButtons are resolved independently by id; nothing here checks
      // that the buttons belong to the group.
      RadioGroup packageModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (packageModeGroup == null) {
        break missingId;
      }

      id = R.id.packageMulticast;
      RadioButton packageMulticast = ViewBindings.findChildViewById(rootView, id);
      if (packageMulticast == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      ConstraintLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.testResult;
      TextView testResult = ViewBindings.findChildViewById(rootView, id);
      if (testResult == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast requires the XML top element
      // to be a LinearLayoutCompat.
      return new ActivityEsptouchBinding((LinearLayoutCompat) rootView, activityEsptouch,
          apBssidLabel, apBssidText, apPasswordEdit, apPasswordLayout, apSsidLabel, apSsidText,
          cancelButton, confirmBtn, content, deviceCountEdit, deviceCountLayout, messageView,
          packageBroadcast, packageModeGroup, packageMulticast, progressBar, progressView,
          testResult);
    }
    // For example, if progressBar and testResult are both absent, the earlier progressBar lookup
    // breaks first and its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
