/*
 * Exposes five CommonItemTxt rows and a CommonTitleView from the activity_protocol layout as final
 * fields, together with static inflate and bind entry points. The overloads form two chains: the
 * short forms add DataBindingUtil's default component and hand off to the deprecated forms. Only
 * those deprecated forms use the layout id, either inflating through
 * ViewDataBinding.inflateInternal or looking up a binding for a view that already exists.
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

public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt protocolPermission;

  @NonNull
  public final CommonItemTxt protocolPersonalInfo;

  @NonNull
  public final CommonItemTxt protocolPolicy;

  @NonNull
  public final CommonItemTxt protocolSummary;

  @NonNull
  public final CommonItemTxt protocolThirdList;

  @NonNull
  public final CommonTitleView protocolTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. All five rows share one type, so a subclass that passes them in the wrong positions
   * still compiles but stores the wrong view in each field.
   */
  public ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItemTxt protocolPermission, CommonItemTxt protocolPersonalInfo,
      CommonItemTxt protocolPolicy, CommonItemTxt protocolSummary, CommonItemTxt protocolThirdList,
      CommonTitleView protocolTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.protocolPermission = protocolPermission;
    this.protocolPersonalInfo = protocolPersonalInfo;
    this.protocolPolicy = protocolPolicy;
    this.protocolSummary = protocolSummary;
    this.protocolThirdList = protocolThirdList;
    this.protocolTitle = protocolTitle;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root belongs to no container until
    // the caller adds it.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, component);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values pass straight through to inflation with this layout's id;
    // nothing here checks them.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_protocol; a binding of another type
    // causes a ClassCastException.
    return (ActivityProtocolBinding)bind(component, view, R.layout.activity_protocol);
  }
}
