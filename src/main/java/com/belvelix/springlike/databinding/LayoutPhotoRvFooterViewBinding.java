/*
 * Holds a footer layout's LinearLayout root and its one required ImageView. The inflate overloads
 * build the tree and pass it to bind. bind looks up the image by ID and either returns the holder
 * or throws an exception naming the ID.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvelix.springlike.R;

public final class LayoutPhotoRvFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageIv;

  private LayoutPhotoRvFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageIv) {
    this.rootView = rootView;
    this.addImageIv = addImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoRvFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoRvFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. The optional attach afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_photo_rv_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoRvFooterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // A missing add_image_iv is the only way to leave this block, after which id holds its ID.
    missingId: {
      id = R.id.add_image_iv;
      ImageView addImageIv = ViewBindings.findChildViewById(rootView, id);
      if (addImageIv == null) {
        break missingId;
      }

      // Reached only when the image was found. A root other than LinearLayout throws
      // ClassCastException.
      return new LayoutPhotoRvFooterViewBinding((LinearLayout) rootView, addImageIv);
    }
    // Turns the ID into a package:id/name string, so the message ends in id/add_image_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
