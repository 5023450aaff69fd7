/*
 * Gives typed access to the ten views of the activity_search_bind layout, including the app's
 * CommonBtnView and CommonTitleView widgets and an androidx SearchView. Its static methods either
 * inflate the layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one,
 * and those call ViewDataBinding with R.layout.activity_search_bind. The constructor just stores
 * the views its subclass has looked up, in the order of its parameters.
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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

/**
 * ActivitySearchBindBindingImpl is the concrete subclass that supplies these views.
 */
public abstract class ActivitySearchBindBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnArea;

  @NonNull
  public final CommonBtnView commonBindBtn;

  @NonNull
  public final LinearLayout noContent;

  @NonNull
  public final RecyclerView rvSearchBossInfoList;

  @NonNull
  public final ImageView scanBossCode;

  @NonNull
  public final LinearLayout searchArea;

  @NonNull
  public final CommonTitleView searchBossTitleBack;

  /**
   * The type is the androidx.appcompat SearchView, not android.widget.SearchView, so code that
   * handles this field must use the appcompat listener types.
   */
  @NonNull
  public final SearchView searchBossView;

  @NonNull
  public final LinearLayout searchDefaultShow;

  @NonNull
  public final TextView tvSearchBtn;

  /**
   * The view parameters are positional, so reordering them here means the casts in
   * ActivitySearchBindBindingImpl must be reordered to match.
   */
  public ActivitySearchBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnArea, CommonBtnView commonBindBtn, LinearLayout noContent,
      RecyclerView rvSearchBossInfoList, ImageView scanBossCode, LinearLayout searchArea,
      CommonTitleView searchBossTitleBack, SearchView searchBossView,
      LinearLayout searchDefaultShow, TextView tvSearchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArea = btnArea;
    this.commonBindBtn = commonBindBtn;
    this.noContent = noContent;
    this.rvSearchBossInfoList = rvSearchBossInfoList;
    this.scanBossCode = scanBossCode;
    this.searchArea = searchArea;
    this.searchBossTitleBack = searchBossTitleBack;
    this.searchBossView = searchBossView;
    this.searchDefaultShow = searchDefaultShow;
    this.tvSearchBtn = tvSearchBtn;
  }

  @NonNull
  public static ActivitySearchBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root, and the method still returns the
    // binding for the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; the layout id chooses which binding class ViewDataBinding
    // creates.
    return ViewDataBinding.<ActivitySearchBindBinding>inflateInternal(inflater, R.layout.activity_search_bind, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout params are not resolved until something adds it to a
    // container.
    return ViewDataBinding.<ActivitySearchBindBinding>inflateInternal(inflater, R.layout.activity_search_bind, null, false, component);
  }

  public static ActivitySearchBindBinding bind(@NonNull View view) {
    // Meant for a view inflated from activity_search_bind by other means, such as setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to ActivitySearchBindBindingImpl or another
    // subclass of this type.
    return (ActivitySearchBindBinding)bind(component, view, R.layout.activity_search_bind);
  }
}
