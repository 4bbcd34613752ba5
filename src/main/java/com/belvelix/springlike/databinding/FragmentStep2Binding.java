/*
 * Wraps the fragment_step2 layout's two EditText inputs and its SuperTextView next button in typed
 * final fields. Inflate leads to bind, which returns a binding only when all 3 IDs resolve under
 * the root and otherwise throws naming the first missing one.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class FragmentStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText heightEdit;

  @NonNull
  public final SuperTextView nextBtn;

  @NonNull
  public final EditText weightEdit;

  /**
   * Private, so each instance comes from bind after every lookup succeeded.
   */
  private FragmentStep2Binding(@NonNull LinearLayout rootView, @NonNull EditText heightEdit,
      @NonNull SuperTextView nextBtn, @NonNull EditText weightEdit) {
    this.rootView = rootView;
    this.heightEdit = heightEdit;
    this.nextBtn = nextBtn;
    this.weightEdit = weightEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_step2, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order height_edit, next_btn, weight_edit; if only weight_edit is missing,
   * the first two are found and the error names weight_edit.
   */
  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.height_edit;
      EditText heightEdit = ViewBindings.findChildViewById(rootView, id);
      if (heightEdit == null) {
        break missingId;
      }

      id = R.id.next_btn;
      SuperTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.weight_edit;
      EditText weightEdit = ViewBindings.findChildViewById(rootView, id);
      if (weightEdit == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all three children were found.
      return new FragmentStep2Binding((LinearLayout) rootView, heightEdit, nextBtn, weightEdit);
    }
    // The resource name makes the message show the ID's package:type/entry form in place of its
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
