/*
 * Gives typed access to the activity_change_phone_address_first layout: a TextView, a
 * MaterialEditText, a Button and a CommonBtnView. The static inflate methods inflate that layout
 * and bind it, and bind wraps a view already inflated from it. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding. The
 * concrete subclass finds the four views and passes them to the constructor, which keeps them in
 * final fields.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.minemodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

@SuppressWarnings("unused")
public abstract class ActivityChangePhoneAddressFirstBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final Button countdown;

  @NonNull
  public final MaterialEditText etItemCode;

  @NonNull
  public final TextView tvPhoneAddress;

  /**
   * The four views arrive in alphabetical field order, not layout order;
   * ActivityChangePhoneAddressFirstBindingImpl passes tvPhoneAddress last although its slot is 1.
   */
  public ActivityChangePhoneAddressFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView commonNextBtn, Button countdown,
      MaterialEditText etItemCode, TextView tvPhoneAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonNextBtn = commonNextBtn;
    this.countdown = countdown;
    this.etItemCode = etItemCode;
    this.tvPhoneAddress = tvPhoneAddress;
  }

  @NonNull
  public static ActivityChangePhoneAddressFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_phone_address_first; with attachToRoot false, root only
    // lends layout parameters.
    return ViewDataBinding.<ActivityChangePhoneAddressFirstBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneAddressFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the result detached and without parent layout parameters.
    return ViewDataBinding.<ActivityChangePhoneAddressFirstBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_first, null, false, component);
  }

  public static ActivityChangePhoneAddressFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneAddressFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed on this layout's id and the result is cast to this type, so the
    // view must come from that layout.
    return (ActivityChangePhoneAddressFirstBinding)bind(component, view, R.layout.activity_change_phone_address_first);
  }
}
