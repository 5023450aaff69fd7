/*
 * Gives typed access to the activity_change_phone_address_container layout, which holds a title
 * bar and a FragmentContainerView. Instances come from the static inflate methods, which inflate
 * that layout, or from bind, which wraps a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and defer to the deprecated ones that call
 * ViewDataBinding. The concrete subclass supplies both views to the constructor.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

@SuppressWarnings("unused")
public abstract class ActivityChangePhoneAddressContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView changePhoneAddressContainer;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * Both views are stored once in final fields; _localFieldCount is passed through so the base
   * class knows how many observable fields to track.
   */
  public ActivityChangePhoneAddressContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView changePhoneAddressContainer,
      CommonTitleView titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePhoneAddressContainer = changePhoneAddressContainer;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivityChangePhoneAddressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_phone_address_container and attaches the binding; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityChangePhoneAddressContainerBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<ActivityChangePhoneAddressContainerBinding>inflateInternal(inflater, R.layout.activity_change_phone_address_container, null, false, component);
  }

  public static ActivityChangePhoneAddressContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneAddressContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout's id, so the view must have been inflated from it.
    return (ActivityChangePhoneAddressContainerBinding)bind(component, view, R.layout.activity_change_phone_address_container);
  }
}
