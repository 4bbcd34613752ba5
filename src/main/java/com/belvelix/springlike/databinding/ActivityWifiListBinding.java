/*
 * Gives typed access to the activity_wifi_list layout: its LinearLayout root and one RecyclerView
 * that bind finds by ID.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class ActivityWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wifiRv;

  private ActivityWifiListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView wifiRv) {
    this.rootView = rootView;
    this.wifiRv = wifiRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the layout root is added to parent only when attachToParent is
    // true, so a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wifi_rv;
      // If no view beneath the root has ID wifi_rv, the block is left and a NullPointerException
      // naming wifi_rv is thrown, so a returned binding always has a usable RecyclerView.
      RecyclerView wifiRv = ViewBindings.findChildViewById(rootView, id);
      if (wifiRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws ClassCastException.
      return new ActivityWifiListBinding((LinearLayout) rootView, wifiRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
