/*
 * Holds typed references to the nine child views of the feedback layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks each child up by id in a fixed
 * order and calls the private constructor only when all are found, so a returned instance has
 * every field set. On the first failed lookup bind throws a NullPointerException naming that id.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityFixFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText deviceEdit;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final TextView lenTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final SuperTextView updateBtn;

  /**
   * Private so that bind, which has already null-checked every view, is the only caller.
   */
  private ActivityFixFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText deviceEdit, @NonNull ImageView downIv, @NonNull EditText feedbackEdit,
      @NonNull TextView lenTv, @NonNull EditText phoneEdit, @NonNull RecyclerView photoRv,
      @NonNull ImageView scanIv, @NonNull TextView typeTv, @NonNull SuperTextView updateBtn) {
    this.rootView = rootView;
    this.deviceEdit = deviceEdit;
    this.downIv = downIv;
    this.feedbackEdit = feedbackEdit;
    this.lenTv = lenTv;
    this.phoneEdit = phoneEdit;
    this.photoRv = photoRv;
    this.scanIv = scanIv;
    this.typeTv = typeTv;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached; the caller
    // attaches it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. LayoutInflater.inflate returns the parent
    // instead of the layout root when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_fix_feedback, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.device_edit;
      EditText deviceEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceEdit == null) {
        break missingId;
      }

      // Example: if device_edit is found but down_iv is missing, id is left at R.id.down_iv, so
      // the message names down_iv and the later lookups never run.
      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.feedback_edit;
      EditText feedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.len_tv;
      TextView lenTv = ViewBindings.findChildViewById(rootView, id);
      if (lenTv == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.update_btn;
      SuperTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; otherwise a
      // ClassCastException is thrown here.
      return new ActivityFixFeedbackBinding((LinearLayoutCompat) rootView, deviceEdit, downIv,
          feedbackEdit, lenTv, phoneEdit, photoRv, scanIv, typeTv, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
