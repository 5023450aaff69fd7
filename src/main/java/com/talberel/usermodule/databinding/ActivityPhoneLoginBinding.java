/*
 * Gives code typed access to the views of the phone login screen. These are a CommonEditView, a
 * MaterialEditText with a TextView label and a Button, an agreement CheckBox with its text, a
 * CommonBtnView, three more TextViews, a plain View named line, and the phoneLog and
 * protocolLayout containers. The constructor stores views that a subclass has already found and
 * cast. The static inflate and bind overloads build an instance from
 * R.layout.activity_phone_login. The overloads without a component forward with DataBindingUtil's
 * default component.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkedAgrement;

  @NonNull
  public final Button codeBtn;

  @NonNull
  public final CommonBtnView commonLoginBtn;

  @NonNull
  public final CommonEditView commonUserPhoneNum;

  @NonNull
  public final MaterialEditText etItemCode;

  /**
   * Typed only as View, so code can use only View methods on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * This binding has no field named root, so code reaches the view passed as _root through
   * ViewDataBinding's getRoot.
   */
  @NonNull
  public final LinearLayout phoneLog;

  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvUserRegister;

  @NonNull
  public final TextView versionLogin;

  public ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkedAgrement, Button codeBtn, CommonBtnView commonLoginBtn,
      CommonEditView commonUserPhoneNum, MaterialEditText etItemCode, View line,
      LinearLayout phoneLog, RelativeLayout protocolLayout, TextView tvAgreement,
      TextView tvItemCode, TextView tvPasswordLogin, TextView tvUserRegister,
      TextView versionLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAgrement = checkedAgrement;
    this.codeBtn = codeBtn;
    this.commonLoginBtn = commonLoginBtn;
    this.commonUserPhoneNum = commonUserPhoneNum;
    this.etItemCode = etItemCode;
    this.line = line;
    this.phoneLog = phoneLog;
    this.protocolLayout = protocolLayout;
    this.tvAgreement = tvAgreement;
    this.tvItemCode = tvItemCode;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvUserRegister = tvUserRegister;
    this.versionLogin = versionLogin;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal takes the layout id so the library builds the
    // binding that belongs to activity_phone_login.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for the view by the layout id, and the result is cast to this
    // type.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
