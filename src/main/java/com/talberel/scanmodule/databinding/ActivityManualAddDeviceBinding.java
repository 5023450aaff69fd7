/*
 * Abstract data-binding class for the manual add-device layout. The concrete
 * ActivityManualAddDeviceBindingImpl, chosen by DataBinderMapperImpl from the root view's tag,
 * hands the views to the constructor. The inflate methods inflate the layout and bind it in one
 * step, while bind wraps a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.talberel.scanmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.scanmodule.R;

/**
 * Typed holder for R.layout.activity_manual_add_device: the title, the SN field with its clear icon, and the confirm button.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityManualAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final EditText deviceSn;

  @NonNull
  public final CommonTitleView scanManualTitleForBack;

  @NonNull
  public final ImageView snDel;

  /**
   * The views arrive already found by the subclass. They are final and marked NonNull, so the
   * layout must contain each one.
   */
  public ActivityManualAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBtnView commonNextBtn, EditText deviceSn, CommonTitleView scanManualTitleForBack, ImageView snDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonNextBtn = commonNextBtn;
    this.deviceSn = deviceSn;
    this.scanManualTitleForBack = scanManualTitleForBack;
    this.snDel = snDel;
  }

  @NonNull
  public static ActivityManualAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root is inflated detached, and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ActivityManualAddDeviceBinding>inflateInternal(inflater, R.layout.activity_manual_add_device, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityManualAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root, which also supplies the
    // layout params.
    return ViewDataBinding.<ActivityManualAddDeviceBinding>inflateInternal(inflater, R.layout.activity_manual_add_device, root, attachToRoot, bindingComponent);
  }

  public static ActivityManualAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualAddDeviceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of activity_manual_add_device. If its tag is not the
    // expected one, DataBinderMapperImpl throws IllegalArgumentException before the cast is
    // reached.
    return (ActivityManualAddDeviceBinding)bind(bindingComponent, view, R.layout.activity_manual_add_device);
  }
}
