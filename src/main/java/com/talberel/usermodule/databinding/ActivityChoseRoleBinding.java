/*
 * Gives typed access to the eight views of the activity_chose_role layout, plus static factories
 * that inflate it or attach to an existing tree. Every factory ends in a ViewDataBinding call
 * carrying R.layout.activity_chose_role. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and a subclass supplies the views through the
 * constructor.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;

public abstract class ActivityChoseRoleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnInstaller;

  @NonNull
  public final ImageView btnRetailer;

  @NonNull
  public final RelativeLayout choseRole;

  @NonNull
  public final CommonBtnView commonRegisterBtn;

  @NonNull
  public final RelativeLayout installerBtn;

  @NonNull
  public final LinearLayout registerTitle;

  @NonNull
  public final CommonTitleView roleTitleForBack;

  @NonNull
  public final RelativeLayout storeBtn;

  /**
   * Parameters follow alphabetical field order. The three RelativeLayouts and two ImageViews share
   * types, so swapping same-typed arguments compiles but wires the wrong views.
   */
  public ActivityChoseRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnInstaller, ImageView btnRetailer, RelativeLayout choseRole,
      CommonBtnView commonRegisterBtn, RelativeLayout installerBtn, LinearLayout registerTitle,
      CommonTitleView roleTitleForBack, RelativeLayout storeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstaller = btnInstaller;
    this.btnRetailer = btnRetailer;
    this.choseRole = choseRole;
    this.commonRegisterBtn = commonRegisterBtn;
    this.installerBtn = installerBtn;
    this.registerTitle = registerTitle;
    this.roleTitleForBack = roleTitleForBack;
    this.storeBtn = storeBtn;
  }

  @NonNull
  public static ActivityChoseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the top view, and attachToRoot true also adds that view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component overloads inflate the same layout resource through ViewDataBinding.
    return ViewDataBinding.<ActivityChoseRoleBinding>inflateInternal(inflater, R.layout.activity_chose_role, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChoseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoseRoleBinding>inflateInternal(inflater, R.layout.activity_chose_role, null, false, component);
  }

  public static ActivityChoseRoleBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (ActivityChoseRoleBinding)bind(component, view, R.layout.activity_chose_role);
  }
}
