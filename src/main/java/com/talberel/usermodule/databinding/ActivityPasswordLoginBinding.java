/*
 * Gives code typed access to the views of the password login screen. These are a CommonEditView
 * and a MaterialEditText for input, an ImageView toggle, an agreement CheckBox with its text, a
 * CommonBtnView, five TextViews, and the scroll and layout containers around them. The constructor
 * only stores views that a subclass has already found and cast. The static inflate and bind
 * overloads build an instance from R.layout.activity_password_login. The overloads without a
 * component fill in DataBindingUtil's default component before forwarding.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkedAgrement;

  @NonNull
  public final CommonBtnView commonLoginBtn;

  @NonNull
  public final CommonEditView commonPhoneEdit;

  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final View immersiveView;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final RelativeLayout protocolLayout;

  /**
   * A plain view field named root. It is separate from the _root view handed to ViewDataBinding,
   * although a subclass may pass the same view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvFogetPassword;

  @NonNull
  public final TextView tvUserRegister;

  @NonNull
  public final TextView versionLogin;

  public ActivityPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkedAgrement, CommonBtnView commonLoginBtn,
      CommonEditView commonPhoneEdit, MaterialEditText etPassword, View immersiveView,
      ImageView ivVisible, RelativeLayout protocolLayout, LinearLayout root, ScrollView scrollview,
      TextView tvAgreement, TextView tvCodeLogin, TextView tvFogetPassword, TextView tvUserRegister,
      TextView versionLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAgrement = checkedAgrement;
    this.commonLoginBtn = commonLoginBtn;
    this.commonPhoneEdit = commonPhoneEdit;
    this.etPassword = etPassword;
    this.immersiveView = immersiveView;
    this.ivVisible = ivVisible;
    this.protocolLayout = protocolLayout;
    this.root = root;
    this.scrollview = scrollview;
    this.tvAgreement = tvAgreement;
    this.tvCodeLogin = tvCodeLogin;
    this.tvFogetPassword = tvFogetPassword;
    this.tvUserRegister = tvUserRegister;
    this.versionLogin = versionLogin;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the layout and returns its binding
    // typed to this class.
    return ViewDataBinding.<ActivityPasswordLoginBinding>inflateInternal(inflater, R.layout.activity_password_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is not added to any
    // view group.
    return ViewDataBinding.<ActivityPasswordLoginBinding>inflateInternal(inflater, R.layout.activity_password_login, null, false, component);
  }

  public static ActivityPasswordLoginBinding bind(@NonNull View view) {
    // Uses the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding for the view by the layout id, and the result is cast to
    // this type.
    return (ActivityPasswordLoginBinding)bind(component, view, R.layout.activity_password_login);
  }
}
