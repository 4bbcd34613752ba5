/*
 * Wraps the fragment_step1 layout's views in typed final fields: two EditText inputs, a
 * SuperTextView next button, and a LinearLayoutCompat holding a TextView. Inflate passes through
 * bind, which builds the binding only when all 5 child IDs exist under the root and otherwise
 * throws naming the first missing one.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

/**
 * Instances are immutable; the fields reference views inside the tree given to bind and are never
 * reassigned.
 */
public final class FragmentStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ageEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final SuperTextView nextBtn;

  @NonNull
  public final LinearLayoutCompat sexLayout;

  @NonNull
  public final TextView sexTv;

  /**
   * Private, so each instance comes from bind with all 5 views already found.
   */
  private FragmentStep1Binding(@NonNull LinearLayout rootView, @NonNull EditText ageEdit,
      @NonNull EditText nameEdit, @NonNull SuperTextView nextBtn,
      @NonNull LinearLayoutCompat sexLayout, @NonNull TextView sexTv) {
    this.rootView = rootView;
    this.ageEdit = ageEdit;
    this.nameEdit = nameEdit;
    this.nextBtn = nextBtn;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which the cast in bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * next_btn is looked up only within this root, so the same ID in other layouts does not
   * interfere.
   */
  @NonNull
  public static FragmentStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup; if age_edit is found but name_edit is not, the error
      // names name_edit and the remaining lookups are skipped.
      id = R.id.age_edit;
      EditText ageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ageEdit == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.next_btn;
      SuperTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayoutCompat sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStep1Binding((LinearLayout) rootView, ageEdit, nameEdit, nextBtn,
          sexLayout, sexTv);
    }
    // The resource name turns the integer ID into a package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
