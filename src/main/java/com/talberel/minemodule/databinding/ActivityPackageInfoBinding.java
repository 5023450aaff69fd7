/*
 * Binds the activity_package_info layout to typed references: three CommonInfoView panels and a
 * CommonTitleView. A caller either inflates the layout through an inflate overload, optionally
 * into a parent, or attaches to an already inflated view through bind. Every path passes this
 * layout's resource id to ViewDataBinding's inflateInternal or bind, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonInfoView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public abstract class ActivityPackageInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonInfoView activityPackage;

  @NonNull
  public final CommonInfoView luckyPackage;

  @NonNull
  public final CommonTitleView packageTitle;

  @NonNull
  public final CommonInfoView productionPackage;

  /**
   * Parameters arrive in alphabetical name order, so the subclass passes slots 3, 4, 1 and 2 for
   * them. Each is stored unchanged.
   */
  public ActivityPackageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonInfoView activityPackage, CommonInfoView luckyPackage, CommonTitleView packageTitle,
      CommonInfoView productionPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPackage = activityPackage;
    this.luckyPackage = luckyPackage;
    this.packageTitle = packageTitle;
    this.productionPackage = productionPackage;
  }

  @NonNull
  public static ActivityPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null the inflater derives layout params from it, and attachToRoot true also
    // adds the view to root.
    return ViewDataBinding.<ActivityPackageInfoBinding>inflateInternal(inflater, R.layout.activity_package_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPackageInfoBinding>inflateInternal(inflater, R.layout.activity_package_info, null, false, component);
  }

  public static ActivityPackageInfoBinding bind(@NonNull View view) {
    // Supplies the default component, and the deprecated overload does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPackageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's base-type result, and the layout id picks the binding
    // class to build.
    return (ActivityPackageInfoBinding)bind(component, view, R.layout.activity_package_info);
  }
}
