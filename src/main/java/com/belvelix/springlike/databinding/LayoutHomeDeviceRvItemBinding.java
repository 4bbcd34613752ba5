/*
 * Holds a home-screen device card: a CardView root and six descendant views, one of them a
 * SuperTextView and the others TextViews. Both inflate overloads create the tree and delegate to
 * bind. bind casts the root first, then looks up the six IDs in a fixed order, stopping at the
 * first one that is missing. The resulting holder is immutable, and cardView refers to the same
 * view that getRoot returns.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class LayoutHomeDeviceRvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, assigned from the cast in bind, not found by ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final TextView deviceOnlineTv;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final SuperTextView statusTv;

  @NonNull
  public final TextView userNameTv;

  private LayoutHomeDeviceRvItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView detailTv, @NonNull TextView deviceNoTv, @NonNull TextView deviceOnlineTv,
      @NonNull TextView deviceTypeTv, @NonNull SuperTextView statusTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailTv = detailTv;
    this.deviceNoTv = deviceNoTv;
    this.deviceOnlineTv = deviceOnlineTv;
    this.deviceTypeTv = deviceTypeTv;
    this.statusTv = statusTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeDeviceRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root. attaching happens only on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_device_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDeviceRvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each ID is written to id just before its lookup. If status_tv is the first absent view, the
    // block exits with id equal to R.id.status_tv, and user_name_tv is never checked.
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any ID is
      // searched.
      CardView cardView = (CardView) rootView;

      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.device_no_tv;
      TextView deviceNoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoTv == null) {
        break missingId;
      }

      id = R.id.device_online_tv;
      TextView deviceOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineTv == null) {
        break missingId;
      }

      id = R.id.device_type_tv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      SuperTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed.
      return new LayoutHomeDeviceRvItemBinding((CardView) rootView, cardView, detailTv, deviceNoTv,
          deviceOnlineTv, deviceTypeTv, statusTv, userNameTv);
    }
    // Converts the recorded ID into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
