/*
 * Exposes the three widgets of activity_modify_account_info as typed fields so screen code needs
 * no id lookups: an EditText, an ImageView and a CommonTitleView. Instances come from inflating
 * the layout through inflate or from wrapping an existing view with bind. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, and the two-argument
 * variants pick DataBindingUtil's default component.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public abstract class ActivityModifyAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText enterData;

  @NonNull
  public final ImageView inputDel;

  @NonNull
  public final CommonTitleView modifyUserinfo;

  /**
   * Stores the three views exactly as supplied. The concrete subclass takes them from its mapped
   * bindings array and passes 0 local fields.
   */
  public ActivityModifyAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText enterData, ImageView inputDel,
      CommonTitleView modifyUserinfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterData = enterData;
    this.inputDel = inputDel;
    this.modifyUserinfo = modifyUserinfo;
  }

  @NonNull
  public static ActivityModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root stays detached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflater build matching layout params, and attachToRoot true also
    // adds the new view to it.
    return ViewDataBinding.<ActivityModifyAccountInfoBinding>inflateInternal(inflater, R.layout.activity_modify_account_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyAccountInfoBinding>inflateInternal(inflater, R.layout.activity_modify_account_info, null, false, component);
  }

  public static ActivityModifyAccountInfoBinding bind(@NonNull View view) {
    // Adds the default component and defers to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyAccountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds, and the cast narrows its
    // base-type result.
    return (ActivityModifyAccountInfoBinding)bind(component, view, R.layout.activity_modify_account_info);
  }
}
