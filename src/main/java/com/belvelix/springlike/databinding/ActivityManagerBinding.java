/*
 * Binds two LinearLayoutCompat children of the manager layout, which is itself rooted at a
 * LinearLayoutCompat. bind finds cancel_item and then clear_item by id and builds the binding only
 * when both exist, otherwise throwing with the missing id. The inflate overloads create the tree
 * and route it through bind.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class ActivityManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat cancelItem;

  @NonNull
  public final LinearLayoutCompat clearItem;

  /**
   * Private; bind is the only caller and it passes non-null views.
   */
  private ActivityManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat cancelItem, @NonNull LinearLayoutCompat clearItem) {
    this.rootView = rootView;
    this.cancelItem = cancelItem;
    this.clearItem = clearItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the lines below rather than by the inflater, so root stays the inflated
    // view and bind receives it.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If cancel_item is absent, the break leaves id at R.id.cancel_item and clear_item is never
    // searched for.
    missingId: {
      id = R.id.cancel_item;
      LinearLayoutCompat cancelItem = ViewBindings.findChildViewById(rootView, id);
      if (cancelItem == null) {
        break missingId;
      }

      id = R.id.clear_item;
      LinearLayoutCompat clearItem = ViewBindings.findChildViewById(rootView, id);
      if (clearItem == null) {
        break missingId;
      }

      return new ActivityManagerBinding((LinearLayoutCompat) rootView, cancelItem, clearItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
