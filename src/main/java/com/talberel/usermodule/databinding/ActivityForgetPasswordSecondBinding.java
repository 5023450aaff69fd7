/*
 * Gives typed access to activity_forget_password_second: a title, a MaterialEditText etPassword,
 * an ImageView ivVisible and a CommonBtnView for the next step. The constructor stores the views
 * it is given in alphabetical field order. The static inflate and bind methods resolve this
 * layout's resource id through ViewDataBinding's helpers and cast the result back to this class.
 * The overloads taking a component are deprecated, and the others pass DataBindingUtil's default
 * component to them.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds the views with IDs from the activity_forget_password_second layout.
 */
public abstract class ActivityForgetPasswordSecondBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final CommonTitleView forgetTitleForBack;

  @NonNull
  public final ImageView ivVisible;

  /**
   * _localFieldCount is the number of observable fields for the base class to track; the four
   * views follow it in alphabetical order.
   */
  public ActivityForgetPasswordSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView commonNextBtn, MaterialEditText etPassword,
      CommonTitleView forgetTitleForBack, ImageView ivVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonNextBtn = commonNextBtn;
    this.etPassword = etPassword;
    this.forgetTitleForBack = forgetTitleForBack;
    this.ivVisible = ivVisible;
  }

  @NonNull
  public static ActivityForgetPasswordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false, root only lends layout
    // params, and a null root lends none.
    return ViewDataBinding.<ActivityForgetPasswordSecondBinding>inflateInternal(inflater, R.layout.activity_forget_password_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root is returned detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityForgetPasswordSecondBinding>inflateInternal(inflater, R.layout.activity_forget_password_second, null, false, component);
  }

  public static ActivityForgetPasswordSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_forget_password_second layout, or the
    // binding found for this layout id is not this type and the cast fails.
    return (ActivityForgetPasswordSecondBinding)bind(component, view, R.layout.activity_forget_password_second);
  }
}
