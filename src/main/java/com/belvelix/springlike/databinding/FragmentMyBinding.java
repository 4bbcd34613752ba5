/*
 * Inflates the fragment_my layout and resolves its named child views into public final fields, so
 * callers reach each view without repeated lookups. Control runs from either inflate overload into
 * bind. bind looks up every required id beneath the root and calls the private constructor only
 * when all of them are found. A missing id ends bind with a NullPointerException naming that id.
 * The object holds the views and no other state, and getRoot returns the LinearLayoutCompat that
 * bind was given.
 */
package com.belvelix.springlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvelix.springlike.R;

/**
 * Instances come only from bind, since the constructor is private, and each field is assigned once
 * there.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind received, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat accountItem;

  @NonNull
  public final QMUIRadiusImageView avatarIv;

  @NonNull
  public final TextView avatarTv;

  @NonNull
  public final LinearLayoutCompat bxfkItem;

  @NonNull
  public final LinearLayoutCompat deviceItem;

  @NonNull
  public final LinearLayoutCompat firmwareUpgradeItem;

  @NonNull
  public final LinearLayoutCompat helpItem;

  @NonNull
  public final LinearLayoutCompat jcItem;

  @NonNull
  public final LinearLayoutCompat layout3;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat settingItem;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final LinearLayoutCompat softwareUpgradeItem;

  @NonNull
  public final TextView userXyTv;

  @NonNull
  public final TextView userYsTv;

  /**
   * Takes views that bind has already checked for null, in field order; it performs no lookups or
   * checks itself.
   */
  private FragmentMyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat accountItem, @NonNull QMUIRadiusImageView avatarIv,
      @NonNull TextView avatarTv, @NonNull LinearLayoutCompat bxfkItem,
      @NonNull LinearLayoutCompat deviceItem, @NonNull LinearLayoutCompat firmwareUpgradeItem,
      @NonNull LinearLayoutCompat helpItem, @NonNull LinearLayoutCompat jcItem,
      @NonNull LinearLayoutCompat layout3, @NonNull TextView nickNameTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayoutCompat settingItem,
      @NonNull RelativeLayout settingLayout, @NonNull LinearLayoutCompat softwareUpgradeItem,
      @NonNull TextView userXyTv, @NonNull TextView userYsTv) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.avatarIv = avatarIv;
    this.avatarTv = avatarTv;
    this.bxfkItem = bxfkItem;
    this.deviceItem = deviceItem;
    this.firmwareUpgradeItem = firmwareUpgradeItem;
    this.helpItem = helpItem;
    this.jcItem = jcItem;
    this.layout3 = layout3;
    this.nickNameTv = nickNameTv;
    this.refreshLayout = refreshLayout;
    this.settingItem = settingItem;
    this.settingLayout = settingLayout;
    this.softwareUpgradeItem = softwareUpgradeItem;
    this.userXyTv = userXyTv;
    this.userYsTv = userYsTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, but a non-null parent still lets it build the
   * root's layout params. When attachToParent is true the root is added by addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for sixteen ids in a fixed order inside the labeled block missingId;
   * the first null result breaks out with id still set to that view's id. If avatar_iv and
   * help_item are both absent, the break happens at avatar_iv, so only avatar_iv is reported.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.account_item;
      LinearLayoutCompat accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      QMUIRadiusImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_tv;
      TextView avatarTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTv == null) {
        break missingId;
      }

      id = R.id.bxfk_item;
      LinearLayoutCompat bxfkItem = ViewBindings.findChildViewById(rootView, id);
      if (bxfkItem == null) {
        break missingId;
      }

      id = R.id.device_item;
      LinearLayoutCompat deviceItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceItem == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_item;
      LinearLayoutCompat firmwareUpgradeItem = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeItem == null) {
        break missingId;
      }

      id = R.id.help_item;
      LinearLayoutCompat helpItem = ViewBindings.findChildViewById(rootView, id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.jc_item;
      LinearLayoutCompat jcItem = ViewBindings.findChildViewById(rootView, id);
      if (jcItem == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayoutCompat layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_item;
      LinearLayoutCompat settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.software_upgrade_item;
      LinearLayoutCompat softwareUpgradeItem = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpgradeItem == null) {
        break missingId;
      }

      id = R.id.user_xy_tv;
      TextView userXyTv = ViewBindings.findChildViewById(rootView, id);
      if (userXyTv == null) {
        break missingId;
      }

      id = R.id.user_ys_tv;
      TextView userYsTv = ViewBindings.findChildViewById(rootView, id);
      if (userYsTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root element to
      // be a LinearLayoutCompat, otherwise ClassCastException is thrown.
      return new FragmentMyBinding((LinearLayoutCompat) rootView, accountItem, avatarIv, avatarTv,
          bxfkItem, deviceItem, firmwareUpgradeItem, helpItem, jcItem, layout3, nickNameTv,
          refreshLayout, settingItem, settingLayout, softwareUpgradeItem, userXyTv, userYsTv);
    }
    // getResourceName turns the int id into a name of the form package:id/avatar_iv for the
    // message, and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
