/*
 * Gives typed access to the thirteen views of activity_person_info: nine CommonItemTxt rows, a
 * TextView, a plain View, an ImageView and a CommonTitleView. Callers get an instance by inflating
 * the layout with an inflate overload or by wrapping a view already inflated from it with bind.
 * Each overload routes to ViewDataBinding's inflateInternal or bind with the same resource id, and
 * the short forms supply DataBindingUtil's default component. The concrete subclass resolves the
 * views and passes them in through the constructor.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt category;

  @NonNull
  public final CommonItemTxt customerAccount;

  @NonNull
  public final CommonItemTxt customerName;

  @NonNull
  public final TextView haveShop;

  @NonNull
  public final CommonItemTxt installationExperience;

  /**
   * This field is typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CommonItemTxt myFirstLevel;

  @NonNull
  public final CommonItemTxt myInvitationCode;

  @NonNull
  public final CommonItemTxt serviceLocation;

  @NonNull
  public final CommonItemTxt shopName;

  @NonNull
  public final ImageView shopSwitch;

  @NonNull
  public final CommonItemTxt storeManagerInfo;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * Takes thirteen views in alphabetical name order and stores each one as given. _localFieldCount
   * goes to ViewDataBinding unchanged, and the subclass passes 0.
   */
  public ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItemTxt category, CommonItemTxt customerAccount, CommonItemTxt customerName,
      TextView haveShop, CommonItemTxt installationExperience, View line,
      CommonItemTxt myFirstLevel, CommonItemTxt myInvitationCode, CommonItemTxt serviceLocation,
      CommonItemTxt shopName, ImageView shopSwitch, CommonItemTxt storeManagerInfo,
      CommonTitleView titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.customerAccount = customerAccount;
    this.customerName = customerName;
    this.haveShop = haveShop;
    this.installationExperience = installationExperience;
    this.line = line;
    this.myFirstLevel = myFirstLevel;
    this.myInvitationCode = myInvitationCode;
    this.serviceLocation = serviceLocation;
    this.shopName = shopName;
    this.shopSwitch = shopSwitch;
    this.storeManagerInfo = storeManagerInfo;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflater size layout params for it, and attachToRoot true also adds
    // the new view to root.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    // Only adds the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view, and the cast
    // narrows the base type it returns.
    return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
  }
}
