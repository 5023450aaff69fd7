/*
 * Gives typed access to the five views of the activity_setting layout: three CommonItemTxt rows, a
 * log-out TextView and a CommonTitleView. Its static methods inflate the layout or attach to a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one, and those call ViewDataBinding with
 * R.layout.activity_setting. The constructor stores the views in the order its subclass passes
 * them.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

/**
 * ActivitySettingBindingImpl extends this class and supplies the five views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt deleteAccount;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final CommonItemTxt permissionManage;

  @NonNull
  public final CommonItemTxt resetPassword;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * The parameters are positional, so their order must match the casts in
   * ActivitySettingBindingImpl.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItemTxt deleteAccount, TextView logOut, CommonItemTxt permissionManage,
      CommonItemTxt resetPassword, CommonTitleView titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
    this.logOut = logOut;
    this.permissionManage = permissionManage;
    this.resetPassword = resetPassword;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be a real parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class ViewDataBinding creates.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, so a caller such as an activity must add it to the window
    // itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Attaches a binding to a tree that was inflated from activity_setting by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id maps to a subclass of ActivitySettingBinding.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
