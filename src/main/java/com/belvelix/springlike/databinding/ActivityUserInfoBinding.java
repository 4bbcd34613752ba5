/*
 * Binds the activity_user_info layout: a LinearLayout root, a FrameLayout, three SuperTextView
 * children and a ViewPager2. The inflate overloads produce the view tree and call bind, which
 * looks up each child by ID in field order. bind constructs the binding only when all five exist,
 * and throws for the first one that does not.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.belvelix.springlike.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final SuperTextView step1Tv;

  @NonNull
  public final SuperTextView step2Tv;

  @NonNull
  public final SuperTextView step3Tv;

  @NonNull
  public final ViewPager2 stepVp;

  /**
   * Private, so callers obtain instances only through inflate or bind, which have already checked
   * every argument for null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainerView, @NonNull SuperTextView step1Tv,
      @NonNull SuperTextView step2Tv, @NonNull SuperTextView step3Tv,
      @NonNull ViewPager2 stepVp) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
    this.step3Tv = step3Tv;
    this.stepVp = stepVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root, which bind
    // casts to LinearLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which ID is reported: if step2_tv and step_vp were
    // both missing, the message would name step2_tv, since the break happens at the first null.
    missingId: {
      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.step1_tv;
      SuperTextView step1Tv = ViewBindings.findChildViewById(rootView, id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step2_tv;
      SuperTextView step2Tv = ViewBindings.findChildViewById(rootView, id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step3_tv;
      SuperTextView step3Tv = ViewBindings.findChildViewById(rootView, id);
      if (step3Tv == null) {
        break missingId;
      }

      id = R.id.step_vp;
      ViewPager2 stepVp = ViewBindings.findChildViewById(rootView, id);
      if (stepVp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ActivityUserInfoBinding((LinearLayout) rootView, fragmentContainerView, step1Tv,
          step2Tv, step3Tv, stepVp);
    }
    // Uses the id left over from the failed lookup, so the message names exactly the view that was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
