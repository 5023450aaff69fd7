/*
 * Typed binding for the activity_point_task layout, holding 17 of its views as final fields that
 * are set once by the constructor. Those views include an app bar, a SmartRefreshLayout, a
 * NestedScrollView, two RecyclerViews, a ProductTypeIndicate, a CommonTitleView and several text
 * labels and containers. The static inflate and bind methods all create the binding from the
 * activity_point_task layout id through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component overloads. The constructor
 * takes the views in alphabetical order of field name, and a subclass maps them from the inflated
 * tree.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.lechengyi.R;
import com.talberel.lechengyi.customview.ProductTypeIndicate;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityPointTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clDoTask;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout noContent;

  /**
   * Declared as a NestedScrollView, unlike scrollView, whose type is SmartRefreshLayout.
   */
  @NonNull
  public final NestedScrollView pointListTop;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View pointLy;

  @NonNull
  public final ConstraintLayout pointMine;

  @NonNull
  public final CommonTitleView pointTitleForBack;

  @NonNull
  public final ProductTypeIndicate productType;

  @NonNull
  public final RecyclerView rvDoTask;

  @NonNull
  public final RecyclerView rvPointShop;

  /**
   * Despite its name this is a SmartRefreshLayout, not a scroll view class.
   */
  @NonNull
  public final SmartRefreshLayout scrollView;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPointDetail;

  @NonNull
  public final TextView tvPointNumber;

  @NonNull
  public final TextView tvUsablePoint;

  /**
   * The seventeen view parameters follow the field order above, so a caller must pass them in
   * exactly that order, because several share a type and a swap would not be caught at compile
   * time.
   */
  public ActivityPointTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clDoTask, LinearLayout llTop, LinearLayout noContent,
      NestedScrollView pointListTop, View pointLy, ConstraintLayout pointMine,
      CommonTitleView pointTitleForBack, ProductTypeIndicate productType, RecyclerView rvDoTask,
      RecyclerView rvPointShop, SmartRefreshLayout scrollView, TextView tvDoTask, TextView tvMore,
      TextView tvPointDetail, TextView tvPointNumber, TextView tvUsablePoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clDoTask = clDoTask;
    this.llTop = llTop;
    this.noContent = noContent;
    this.pointListTop = pointListTop;
    this.pointLy = pointLy;
    this.pointMine = pointMine;
    this.pointTitleForBack = pointTitleForBack;
    this.productType = productType;
    this.rvDoTask = rvDoTask;
    this.rvPointShop = rvPointShop;
    this.scrollView = scrollView;
    this.tvDoTask = tvDoTask;
    this.tvMore = tvMore;
    this.tvPointDetail = tvPointDetail;
    this.tvPointNumber = tvPointNumber;
    this.tvUsablePoint = tvUsablePoint;
  }

  @NonNull
  public static ActivityPointTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityPointTaskBinding>inflateInternal(inflater, R.layout.activity_point_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root detached, without parent layout params.
    return ViewDataBinding.<ActivityPointTaskBinding>inflateInternal(inflater, R.layout.activity_point_task, null, false, component);
  }

  public static ActivityPointTaskBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as the root of activity_point_task and casts the result to this type.
    return (ActivityPointTaskBinding)bind(component, view, R.layout.activity_point_task);
  }
}
