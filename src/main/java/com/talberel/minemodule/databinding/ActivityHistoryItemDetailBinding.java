/*
 * Holds typed references to the nine widgets of the activity_history_item_detail layout, eight
 * CommonItemTxt rows and one CommonTitleView, so screen code reaches them as fields instead of
 * looking them up by id. A caller gets an instance in one of two ways: by inflating the layout
 * through an inflate overload, or by wrapping an already inflated view with bind. Every overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout's resource id, and the
 * shorter forms supply DataBindingUtil's default component. The concrete subclass finds the
 * widgets and passes them in through the constructor.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public abstract class ActivityHistoryItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt deviceModel;

  @NonNull
  public final CommonItemTxt devicePrice;

  @NonNull
  public final CommonItemTxt deviceSn;

  @NonNull
  public final CommonItemTxt deviceState;

  @NonNull
  public final CommonItemTxt nullReason;

  @NonNull
  public final CommonItemTxt onlineArea;

  @NonNull
  public final CommonItemTxt onlineDate;

  @NonNull
  public final CommonItemTxt scanDate;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * Each widget argument is stored unchanged in its final field, and _localFieldCount goes to
   * ViewDataBinding as given; the subclass below passes 0.
   */
  public ActivityHistoryItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItemTxt deviceModel, CommonItemTxt devicePrice, CommonItemTxt deviceSn,
      CommonItemTxt deviceState, CommonItemTxt nullReason, CommonItemTxt onlineArea,
      CommonItemTxt onlineDate, CommonItemTxt scanDate, CommonTitleView titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceModel = deviceModel;
    this.devicePrice = devicePrice;
    this.deviceSn = deviceSn;
    this.deviceState = deviceState;
    this.nullReason = nullReason;
    this.onlineArea = onlineArea;
    this.onlineDate = onlineDate;
    this.scanDate = scanDate;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivityHistoryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflated root stays detached and gets no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflater build layout params that fit it, and attachToRoot true
    // also adds the new view to root.
    return ViewDataBinding.<ActivityHistoryItemDetailBinding>inflateInternal(inflater, R.layout.activity_history_item_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryItemDetailBinding>inflateInternal(inflater, R.layout.activity_history_item_detail, null, false, component);
  }

  public static ActivityHistoryItemDetailBinding bind(@NonNull View view) {
    // Only supplies the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryItemDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, and the cast
    // narrows its base-type result.
    return (ActivityHistoryItemDetailBinding)bind(component, view, R.layout.activity_history_item_detail);
  }
}
