/*
 * Exposes the one view of the network-error page layout that code needs, its title bar. A binding
 * is created by inflating R.layout.activity_net_error_page or by binding a view already inflated
 * from that layout. Each overload without a component fills in DataBindingUtil's default component
 * and forwards to the deprecated overload that does the work.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;

public abstract class ActivityNetErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView errorTitleForBack;

  /**
   * Only the title bar is stored here. The root view is kept by ViewDataBinding through _root.
   */
  public ActivityNetErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView errorTitleForBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTitleForBack = errorTitleForBack;
  }

  @NonNull
  public static ActivityNetErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal uses the layout id to build the binding that
    // belongs to this layout.
    return ViewDataBinding.<ActivityNetErrorPageBinding>inflateInternal(inflater, R.layout.activity_net_error_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNetErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the caller places the returned root view.
    return ViewDataBinding.<ActivityNetErrorPageBinding>inflateInternal(inflater, R.layout.activity_net_error_page, null, false, component);
  }

  public static ActivityNetErrorPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout id, and the result is cast to this type.
    return (ActivityNetErrorPageBinding)bind(component, view, R.layout.activity_net_error_page);
  }
}
