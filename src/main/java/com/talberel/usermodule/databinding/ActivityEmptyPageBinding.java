/*
 * Gives typed access to the activity_empty_page layout, whose only id'd view is the
 * CommonTitleView errorTitleForBack. The static inflate and bind methods pass this layout's
 * resource id to ViewDataBinding's helpers and cast the result back to this type. The overloads
 * without a component fill in DataBindingUtil's default and call the deprecated ones.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;

/**
 * Holds the views with IDs from the activity_empty_page layout.
 */
public abstract class ActivityEmptyPageBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView errorTitleForBack;

  /**
   * _localFieldCount is the number of observable fields for the base class to track; the
   * implementing class passes 0.
   */
  public ActivityEmptyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView errorTitleForBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTitleForBack = errorTitleForBack;
  }

  @NonNull
  public static ActivityEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmptyPageBinding>inflateInternal(inflater, R.layout.activity_empty_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return ViewDataBinding.<ActivityEmptyPageBinding>inflateInternal(inflater, R.layout.activity_empty_page, null, false, component);
  }

  public static ActivityEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmptyPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an inflated activity_empty_page root, or the binding found for this layout
    // id will not be this type and the cast fails.
    return (ActivityEmptyPageBinding)bind(component, view, R.layout.activity_empty_page);
  }
}
