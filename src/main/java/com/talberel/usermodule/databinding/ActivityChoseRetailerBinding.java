/*
 * Gives typed access to the views of the activity_chose_retailer layout, plus static factories
 * that inflate that layout or attach to an existing tree. Among the views are three numbered
 * groups, each an image, a close image and a caption, and two RecyclerViews. Every factory ends in
 * a ViewDataBinding call carrying R.layout.activity_chose_retailer, and a subclass fills the final
 * view fields through the constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.talberel.usermodule.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditTextView;
import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;

/**
 * Abstract, so instances come only from a subclass that locates each view in the inflated tree;
 * callers use this type.
 */
public abstract class ActivityChoseRetailerBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonRegisterBtn;

  @NonNull
  public final RelativeLayout companyInfo;

  @NonNull
  public final CommonItemTxt itemScan;

  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final ImageView ivBusinessClose;

  /**
   * ivStore1 to ivStore3 each have a matching close ImageView and a TextView with the same digit,
   * giving three groups of three views.
   */
  @NonNull
  public final ImageView ivStore1;

  @NonNull
  public final ImageView ivStore1Close;

  @NonNull
  public final ImageView ivStore2;

  @NonNull
  public final ImageView ivStore2Close;

  @NonNull
  public final ImageView ivStore3;

  @NonNull
  public final ImageView ivStore3Close;

  @NonNull
  public final CommonEditTextView retailerBossName;

  @NonNull
  public final CommonEditTextView retailerBossPhone;

  /**
   * Unlike the neighbouring retailer fields, this one is a CommonItemTxt rather than a
   * CommonEditTextView, so code that treats the retailer fields alike must handle it apart.
   */
  @NonNull
  public final CommonItemTxt retailerCompanyAddress;

  @NonNull
  public final CommonEditTextView retailerCompanyName;

  @NonNull
  public final CommonEditTextView retailerCompanyStreet;

  @NonNull
  public final CommonTitleView roleTitleForBack;

  @NonNull
  public final RelativeLayout scanBind;

  @NonNull
  public final RecyclerView sellTypeRecyclerView;

  @NonNull
  public final RelativeLayout storeArea;

  @NonNull
  public final RelativeLayout storeType;

  @NonNull
  public final RecyclerView storeTypeRecyclerView;

  @NonNull
  public final TextView titleCompany;

  @NonNull
  public final TextView titleCompanyIv;

  @NonNull
  public final TextView tvSellType;

  @NonNull
  public final TextView tvStore1;

  @NonNull
  public final TextView tvStore2;

  @NonNull
  public final TextView tvStore3;

  @NonNull
  public final TextView tvStoreImage;

  @NonNull
  public final TextView tvStoreType;

  /**
   * Parameters follow the alphabetical order of the fields. With eight ImageViews, eight TextViews
   * and four CommonEditTextViews, a subclass that swaps two arguments of the same type still
   * compiles but wires the wrong views.
   */
  public ActivityChoseRetailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBtnView commonRegisterBtn, RelativeLayout companyInfo, CommonItemTxt itemScan,
      ImageView ivBusiness, ImageView ivBusinessClose, ImageView ivStore1, ImageView ivStore1Close,
      ImageView ivStore2, ImageView ivStore2Close, ImageView ivStore3, ImageView ivStore3Close,
      CommonEditTextView retailerBossName, CommonEditTextView retailerBossPhone,
      CommonItemTxt retailerCompanyAddress, CommonEditTextView retailerCompanyName,
      CommonEditTextView retailerCompanyStreet, CommonTitleView roleTitleForBack,
      RelativeLayout scanBind, RecyclerView sellTypeRecyclerView, RelativeLayout storeArea,
      RelativeLayout storeType, RecyclerView storeTypeRecyclerView, TextView titleCompany,
      TextView titleCompanyIv, TextView tvSellType, TextView tvStore1, TextView tvStore2,
      TextView tvStore3, TextView tvStoreImage, TextView tvStoreType) {
    // Java requires this call first; it forwards the component, the root and the observed-field
    // count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRegisterBtn = commonRegisterBtn;
    this.companyInfo = companyInfo;
    this.itemScan = itemScan;
    this.ivBusiness = ivBusiness;
    this.ivBusinessClose = ivBusinessClose;
    this.ivStore1 = ivStore1;
    this.ivStore1Close = ivStore1Close;
    this.ivStore2 = ivStore2;
    this.ivStore2Close = ivStore2Close;
    this.ivStore3 = ivStore3;
    this.ivStore3Close = ivStore3Close;
    this.retailerBossName = retailerBossName;
    this.retailerBossPhone = retailerBossPhone;
    this.retailerCompanyAddress = retailerCompanyAddress;
    this.retailerCompanyName = retailerCompanyName;
    this.retailerCompanyStreet = retailerCompanyStreet;
    this.roleTitleForBack = roleTitleForBack;
    this.scanBind = scanBind;
    this.sellTypeRecyclerView = sellTypeRecyclerView;
    this.storeArea = storeArea;
    this.storeType = storeType;
    this.storeTypeRecyclerView = storeTypeRecyclerView;
    this.titleCompany = titleCompany;
    this.titleCompanyIv = titleCompanyIv;
    this.tvSellType = tvSellType;
    this.tvStore1 = tvStore1;
    this.tvStore2 = tvStore2;
    this.tvStore3 = tvStore3;
    this.tvStoreImage = tvStoreImage;
    this.tvStoreType = tvStoreType;
  }

  @NonNull
  public static ActivityChoseRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload below, which inflates with no parent and attachToRoot false,
    // so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoseRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Given a parent, root supplies layout params for the top view, and attachToRoot true also
    // adds that view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component overloads inflate the same layout resource through ViewDataBinding.
    return ViewDataBinding.<ActivityChoseRetailerBinding>inflateInternal(inflater, R.layout.activity_chose_retailer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChoseRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoseRetailerBinding>inflateInternal(inflater, R.layout.activity_chose_retailer, null, false, component);
  }

  public static ActivityChoseRetailerBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseRetailerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (ActivityChoseRetailerBinding)bind(component, view, R.layout.activity_chose_retailer);
  }
}
