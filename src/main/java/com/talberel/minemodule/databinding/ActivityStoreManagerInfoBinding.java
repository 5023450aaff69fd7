/*
 * Gives typed access to the eighteen views of the activity_store_manager_info layout. These are
 * CommonItemTxt rows, a CommonItemAddress, a CommonTitleView, four ImageViews, three TextViews and
 * two RelativeLayouts. Its static methods either inflate the layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads that take one, and those call ViewDataBinding with
 * R.layout.activity_store_manager_info. The constructor only stores the views handed in by the
 * subclass, so the subclass's argument order decides which view lands in which field.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemAddress;
import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

/**
 * Every field is final and is set once in the constructor, so code that uses this binding reads
 * the views and never replaces them.
 */
public abstract class ActivityStoreManagerInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt bossName;

  @NonNull
  public final CommonItemTxt bossPhone;

  @NonNull
  public final RelativeLayout businessLicense;

  /**
   * Unlike the other item rows, this field is typed as CommonItemAddress, so a caller needs that
   * widget's methods rather than CommonItemTxt's.
   */
  @NonNull
  public final CommonItemAddress companyName;

  @NonNull
  public final CommonItemTxt contactAddress;

  @NonNull
  public final CommonItemTxt contactStreet;

  @NonNull
  public final CommonItemTxt customerCode;

  @NonNull
  public final ImageView ivBusiness;

  /**
   * ivStore1 to ivStore3 are three separate ImageViews rather than a list, so code that fills
   * store images must handle each field by name.
   */
  @NonNull
  public final ImageView ivStore1;

  @NonNull
  public final ImageView ivStore2;

  @NonNull
  public final ImageView ivStore3;

  @NonNull
  public final CommonItemTxt sellType;

  @NonNull
  public final RelativeLayout storeImage;

  @NonNull
  public final CommonItemTxt storeType;

  @NonNull
  public final CommonTitleView titleRl;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvStoreImage;

  @NonNull
  public final TextView tvStoreInfo;

  /**
   * With eighteen view parameters in a fixed order, adding or moving one means the subclass's
   * argument list must change to match.
   */
  public ActivityStoreManagerInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonItemTxt bossName, CommonItemTxt bossPhone,
      RelativeLayout businessLicense, CommonItemAddress companyName, CommonItemTxt contactAddress,
      CommonItemTxt contactStreet, CommonItemTxt customerCode, ImageView ivBusiness,
      ImageView ivStore1, ImageView ivStore2, ImageView ivStore3, CommonItemTxt sellType,
      RelativeLayout storeImage, CommonItemTxt storeType, CommonTitleView titleRl, TextView tvBusiness,
      TextView tvStoreImage, TextView tvStoreInfo) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bossName = bossName;
    this.bossPhone = bossPhone;
    this.businessLicense = businessLicense;
    this.companyName = companyName;
    this.contactAddress = contactAddress;
    this.contactStreet = contactStreet;
    this.customerCode = customerCode;
    this.ivBusiness = ivBusiness;
    this.ivStore1 = ivStore1;
    this.ivStore2 = ivStore2;
    this.ivStore3 = ivStore3;
    this.sellType = sellType;
    this.storeImage = storeImage;
    this.storeType = storeType;
    this.titleRl = titleRl;
    this.tvBusiness = tvBusiness;
    this.tvStoreImage = tvStoreImage;
    this.tvStoreInfo = tvStoreInfo;
  }

  @NonNull
  public static ActivityStoreManagerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreManagerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must not be null, because LayoutInflater needs a parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreManagerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in this call, and the layout id chooses the binding class.
    return ViewDataBinding.<ActivityStoreManagerInfoBinding>inflateInternal(inflater, R.layout.activity_store_manager_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStoreManagerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached tree whose layout params are not yet
    // resolved.
    return ViewDataBinding.<ActivityStoreManagerInfoBinding>inflateInternal(inflater, R.layout.activity_store_manager_info, null, false, component);
  }

  public static ActivityStoreManagerInfoBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_store_manager_info, this returns a binding over it
    // without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreManagerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the layout id maps to a subclass of this type.
    return (ActivityStoreManagerInfoBinding)bind(component, view, R.layout.activity_store_manager_info);
  }
}
