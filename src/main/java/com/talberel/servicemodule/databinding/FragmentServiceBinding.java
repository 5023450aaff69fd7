/*
 * Typed view holder for the fragment_service layout, exposing three CommonServiceView items and a
 * title bar as final fields. The inflate overloads build the layout and bind it in one step, while
 * bind wraps a view that is already inflated. The overloads without a component fall back to
 * DataBindingUtil's default component. A concrete subclass resolves the four views and passes them
 * in the order goods, online, question, title.
 */
package com.talberel.servicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.servicemodule.R;
import com.talberel.servicemodule.widget.CommonServiceView;

@SuppressWarnings("unchecked")
public abstract class FragmentServiceBinding extends ViewDataBinding {
  @NonNull
  public final CommonServiceView serviceItemGoods;

  @NonNull
  public final CommonServiceView serviceItemOnline;

  @NonNull
  public final CommonServiceView serviceItemQuestion;

  @NonNull
  public final CommonTitleView serviceTitleForBack;

  /**
   * The subclass passes views by position, and all three service items share one type. Swapping
   * two of those arguments would compile, yet attach the wrong view to each field.
   */
  public FragmentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonServiceView serviceItemGoods, CommonServiceView serviceItemOnline,
      CommonServiceView serviceItemQuestion, CommonTitleView serviceTitleForBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceItemGoods = serviceItemGoods;
    this.serviceItemOnline = serviceItemOnline;
    this.serviceItemQuestion = serviceItemQuestion;
    this.serviceTitleForBack = serviceTitleForBack;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the root unattached, so no layout params from
    // a parent are applied.
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root as well as returned.
    return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, root, attachToRoot, bindingComponent);
  }

  public static FragmentServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view came from the fragment_service layout.
    return (FragmentServiceBinding)bind(bindingComponent, view, R.layout.fragment_service);
  }
}
