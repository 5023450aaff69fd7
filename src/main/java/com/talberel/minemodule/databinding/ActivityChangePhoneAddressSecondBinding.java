/*
 * Gives typed access to the activity_change_phone_address_second layout: two MaterialEditText
 * fields, a Button and a CommonBtnView. Callers get an instance from the static inflate methods,
 * which inflate that layout and attach the binding, or from bind, which wraps a view already
 * inflated from it. The overloads without a component fetch DataBindingUtil's default component
 * and defer to the deprecated ones that call ViewDataBinding.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.minemodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

@SuppressWarnings("unused")
public abstract class ActivityChangePhoneAddressSecondBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final Button countdown;

  @NonNull
  public final MaterialEditText etItemCode;

  /**
   * A second MaterialEditText next to etItemCode; because the two share a type, swapping their
   * constructor arguments would still compile but bind the wrong views.
   */
  @NonNull
  public final MaterialEditText newPhoneAddress;

  /**
   * Stores the four views once in final fields; _localFieldCount goes to the base class as the
   * number of observable fields to track.
   */
  public ActivityChangePhoneAddressSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView commonNextBtn, Button countdown,
      MaterialEditText etItemCode, MaterialEditText newPhoneAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonNextBtn = commonNextBtn;
    this.countdown = countdown;
    this.etItemCode = etItemCode;
    this.newPhoneAddress = newPhoneAddress;
  }

  @NonNull
  public static ActivityChangePhoneAddressSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_phone_address_second under root, adding the result to root
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityChangePhoneAddressSecondBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneAddressSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityChangePhoneAddressSecondBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_second, null, false, component);
  }

  public static ActivityChangePhoneAddressSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneAddressSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout's id, so only a view from that layout yields a binding of
    // this type.
    return (ActivityChangePhoneAddressSecondBinding)bind(component, view, R.layout.activity_change_phone_address_second);
  }
}
