/*
 * Gives typed access to the activity_dialog_address views: four tab rows for province, city, area
 * and street, each with a label TextView and a marker View, one RecyclerView per level, a title
 * row and two close controls. The constructor only stores the views it is handed. The static
 * inflate and bind methods resolve this layout's resource id through ViewDataBinding's helpers and
 * return the result typed as this class. The overloads that take a component are deprecated, and
 * the others pass DataBindingUtil's default component to them.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.usermodule.R;

/**
 * Holds the views with IDs from the activity_dialog_address layout.
 */
public abstract class ActivityDialogAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final ImageView ivAddressClose;

  @NonNull
  public final RecyclerView provinceRecyclerView;

  @NonNull
  public final RelativeLayout showArea;

  @NonNull
  public final RelativeLayout showCity;

  @NonNull
  public final RelativeLayout showProvince;

  @NonNull
  public final RelativeLayout showStreet;

  @NonNull
  public final RelativeLayout showTitleRl;

  @NonNull
  public final RecyclerView streetRecyclerView;

  @NonNull
  public final RelativeLayout titleClose;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final View vArea;

  @NonNull
  public final View vCity;

  @NonNull
  public final View vProvince;

  @NonNull
  public final View vStreet;

  /**
   * Views arrive in alphabetical field order, not layout order. _localFieldCount tells the base
   * class how many observable fields to track, and the implementing class passes 0 because this
   * layout has none.
   */
  public ActivityDialogAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView areaRecyclerView, RecyclerView cityRecyclerView, ImageView ivAddressClose,
      RecyclerView provinceRecyclerView, RelativeLayout showArea, RelativeLayout showCity,
      RelativeLayout showProvince, RelativeLayout showStreet, RelativeLayout showTitleRl,
      RecyclerView streetRecyclerView, RelativeLayout titleClose, TextView tvArea, TextView tvCity,
      TextView tvProvince, TextView tvStreet, View vArea, View vCity, View vProvince, View vStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaRecyclerView = areaRecyclerView;
    this.cityRecyclerView = cityRecyclerView;
    this.ivAddressClose = ivAddressClose;
    this.provinceRecyclerView = provinceRecyclerView;
    this.showArea = showArea;
    this.showCity = showCity;
    this.showProvince = showProvince;
    this.showStreet = showStreet;
    this.showTitleRl = showTitleRl;
    this.streetRecyclerView = streetRecyclerView;
    this.titleClose = titleClose;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvProvince = tvProvince;
    this.tvStreet = tvStreet;
    this.vArea = vArea;
    this.vCity = vCity;
    this.vProvince = vProvince;
    this.vStreet = vStreet;
  }

  @NonNull
  public static ActivityDialogAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever default component DataBindingUtil holds, which may be null when none was
    // set, and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDialogAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules. With attachToRoot true the new view is added to root; with
    // false, root only supplies layout params, and a null root supplies none.
    return ViewDataBinding.<ActivityDialogAddressBinding>inflateInternal(inflater, R.layout.activity_dialog_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDialogAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated tree is neither attached nor given parent
    // layout params. The caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<ActivityDialogAddressBinding>inflateInternal(inflater, R.layout.activity_dialog_address, null, false, component);
  }

  public static ActivityDialogAddressBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_dialog_address layout, or the lookup by
    // layout id will not yield this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the binding built for this layout id extends this class.
    return (ActivityDialogAddressBinding)bind(component, view, R.layout.activity_dialog_address);
  }
}
