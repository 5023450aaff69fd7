/*
 * Gives typed access to the views of the activity_chose_installer layout, plus static factories
 * that either inflate that layout or attach to a tree that is already inflated. Every factory ends
 * in a ViewDataBinding call that carries R.layout.activity_chose_installer. A concrete subclass
 * supplies the views through the constructor into final fields. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so callers normally need only
 * inflate(inflater), inflate(inflater, root, attachToRoot) or bind(view).
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditTextView;
import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;

/**
 * Abstract, so instances come only from a subclass that knows where each view sits in the inflated
 * tree; callers then work through this type.
 */
public abstract class ActivityChoseInstallerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addWorkArea;

  @NonNull
  public final CommonBtnView commonRegisterBtn;

  @NonNull
  public final RelativeLayout installerInfo;

  @NonNull
  public final CommonEditTextView installerName;

  @NonNull
  public final RelativeLayout installerPicRl;

  @NonNull
  public final CommonItemTxt itemScan;

  @NonNull
  public final ImageView ivInstaller;

  @NonNull
  public final ImageView ivInstallerClose;

  @NonNull
  public final LinearLayout mWorkAreaLayout;

  @NonNull
  public final CommonTitleView roleTitleForBack;

  @NonNull
  public final RelativeLayout scanBind;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleInstallerIv;

  @NonNull
  public final TextView tvWorkSope;

  @NonNull
  public final TextView tvWorkType;

  @NonNull
  public final RecyclerView workScopeRecyclerView;

  @NonNull
  public final RecyclerView workTypeRecyclerView;

  @NonNull
  public final RelativeLayout workTypeView;

  /**
   * Parameters follow the alphabetical order of the fields. Several share a type, such as the two
   * RecyclerViews or the four RelativeLayouts, so a subclass that swaps two of them still compiles
   * but wires the wrong views.
   */
  public ActivityChoseInstallerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addWorkArea, CommonBtnView commonRegisterBtn, RelativeLayout installerInfo,
      CommonEditTextView installerName, RelativeLayout installerPicRl, CommonItemTxt itemScan,
      ImageView ivInstaller, ImageView ivInstallerClose, LinearLayout mWorkAreaLayout,
      CommonTitleView roleTitleForBack, RelativeLayout scanBind, ScrollView scrollView,
      TextView titleInstallerIv, TextView tvWorkSope, TextView tvWorkType,
      RecyclerView workScopeRecyclerView, RecyclerView workTypeRecyclerView,
      RelativeLayout workTypeView) {
    // Java requires the superclass call first; it forwards the component, the root and the
    // observed-field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addWorkArea = addWorkArea;
    this.commonRegisterBtn = commonRegisterBtn;
    this.installerInfo = installerInfo;
    this.installerName = installerName;
    this.installerPicRl = installerPicRl;
    this.itemScan = itemScan;
    this.ivInstaller = ivInstaller;
    this.ivInstallerClose = ivInstallerClose;
    this.mWorkAreaLayout = mWorkAreaLayout;
    this.roleTitleForBack = roleTitleForBack;
    this.scanBind = scanBind;
    this.scrollView = scrollView;
    this.titleInstallerIv = titleInstallerIv;
    this.tvWorkSope = tvWorkSope;
    this.tvWorkType = tvWorkType;
    this.workScopeRecyclerView = workScopeRecyclerView;
    this.workTypeRecyclerView = workTypeRecyclerView;
    this.workTypeView = workTypeView;
  }

  @NonNull
  public static ActivityChoseInstallerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the component overload, which inflates with no parent and attachToRoot false, so the
    // caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoseInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, root supplies layout params for the top view, and attachToRoot true also adds
    // that view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload lands here or in the one below, and both name the same layout
    // resource.
    return ViewDataBinding.<ActivityChoseInstallerBinding>inflateInternal(inflater, R.layout.activity_chose_installer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChoseInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoseInstallerBinding>inflateInternal(inflater, R.layout.activity_chose_installer, null, false, component);
  }

  public static ActivityChoseInstallerBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseInstallerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityChoseInstallerBinding)bind(component, view, R.layout.activity_chose_installer);
  }
}
