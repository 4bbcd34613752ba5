/*
 * Wraps the fragment_step3 layout's two EditText fields, edit1 and edit2, and its SuperTextView
 * next button in typed final fields. Control passes from inflate to bind, which builds an instance
 * only when all 3 IDs are found under the root and otherwise throws a NullPointerException naming
 * the first missing ID.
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

public final class FragmentStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final SuperTextView nextBtn;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private FragmentStep3Binding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull SuperTextView nextBtn) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts to LinearLayout;
    // attaching is done below.
    View root = inflater.inflate(R.layout.fragment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure; if edit1 exists but edit2 does not, the error names edit2
   * and next_btn is never searched.
   */
  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      SuperTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStep3Binding((LinearLayout) rootView, edit1, edit2, nextBtn);
    }
    // The resource name gives the exception a package:type/entry identifier for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
