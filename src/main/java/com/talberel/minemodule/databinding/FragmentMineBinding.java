/*
 * Declares typed handles to the views of the mine fragment layout and the static entry points that
 * create them. Every inflate overload ends in inflateInternal with R.layout.fragment_mine. Every
 * bind overload ends in the inherited bind with the same layout, which returns the binding for
 * that layout as this type. Overloads without a component fill in DataBindingUtil's default
 * component. The constructor only stores the views it receives, and subclasses decide which
 * inflated view lands in which field.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CircleImageView;
import com.talberel.common.widget.CommonItem;
import com.talberel.minemodule.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final CommonItem about;

  @NonNull
  public final LinearLayout accountInfoLy;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final RelativeLayout acountRl;

  @NonNull
  public final CommonItem addressManage;

  @NonNull
  public final CommonItem authorizationCard;

  @NonNull
  public final ImageView cashIcon;

  @NonNull
  public final LinearLayout itemLy1;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llTypeRecyclerView;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final RelativeLayout pointsClickRl;

  @NonNull
  public final RelativeLayout redPocketClickRl;

  @NonNull
  public final CommonItem scanCode;

  @NonNull
  public final CommonItem setUp;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final RecyclerView topView;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashNum;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsNum;

  /**
   * Subclasses pass the views by position, so reordering, adding or removing a parameter means
   * updating every subclass call to match. _localFieldCount tells the base class how many
   * observable fields the binding tracks.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItem about, LinearLayout accountInfoLy, TextView accountName, RelativeLayout acountRl,
      CommonItem addressManage, CommonItem authorizationCard, ImageView cashIcon,
      LinearLayout itemLy1, CircleImageView ivAvatar, LinearLayout llTypeRecyclerView,
      ImageView pointIcon, RelativeLayout pointsClickRl, RelativeLayout redPocketClickRl,
      CommonItem scanCode, CommonItem setUp, TextView topTitle, RecyclerView topView,
      TextView tvCash, TextView tvCashNum, TextView tvPoints, TextView tvPointsNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.accountInfoLy = accountInfoLy;
    this.accountName = accountName;
    this.acountRl = acountRl;
    this.addressManage = addressManage;
    this.authorizationCard = authorizationCard;
    this.cashIcon = cashIcon;
    this.itemLy1 = itemLy1;
    this.ivAvatar = ivAvatar;
    this.llTypeRecyclerView = llTypeRecyclerView;
    this.pointIcon = pointIcon;
    this.pointsClickRl = pointsClickRl;
    this.redPocketClickRl = redPocketClickRl;
    this.scanCode = scanCode;
    this.setUp = setUp;
    this.topTitle = topTitle;
    this.topView = topView;
    this.tvCash = tvCash;
    this.tvCashNum = tvCashNum;
    this.tvPoints = tvPoints;
    this.tvPointsNum = tvPointsNum;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the inflated root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take the component as a plain Object and pass it on to
    // inflateInternal, which inflates the layout and returns its binding.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must already be inflated from fragment_mine, because the inherited bind looks up the
   * binding by that layout id.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general binding type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
