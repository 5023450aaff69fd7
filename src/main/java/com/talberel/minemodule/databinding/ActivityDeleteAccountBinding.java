/*
 * Gives typed access to the first screen of account deletion, whose only named view is its button.
 * Callers get an instance in one of two ways. An inflate overload builds the layout together with
 * its binding, or bind attaches a binding to a view already inflated from activity_delete_account.
 * The shorter overloads fill in the default binding component, and for the parentless form a null
 * parent, then reach inflateInternal or the framework bind with this layout's id.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.minemodule.R;

/**
 * Holds the views of R.layout.activity_delete_account: the first step of account deletion: the
 * button that moves on to the code step.
 */
@SuppressWarnings("unused")
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView deleteAccount;

  public ActivityDeleteAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView deleteAccount) {
    // The local field count is the number of observables that the subclass tracks. It is passed
    // straight to the framework.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set app-wide through DataBindingUtil, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and the layout params from its XML are not applied.
    // The caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
  }

  public static ActivityDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_delete_account, because the lookup is
    // keyed by that layout id.
    return (ActivityDeleteAccountBinding)bind(component, view, R.layout.activity_delete_account);
  }
}
