/*
 * Gives typed access to the screen that hosts account deletion: a title view, and a
 * FragmentContainerView into which the deletion steps are placed. An instance comes from an
 * inflate overload, which builds activity_delete_account_container and its binding together, or
 * from bind on a view already inflated from that layout. The overloads without a component pass
 * the default one from DataBindingUtil. The parentless inflate also passes a null root and false
 * for attaching, and every path ends in inflateInternal or the framework bind with this layout's
 * id.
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

/**
 * Holds the views of R.layout.activity_delete_account_container: a title and the container that
 * hosts the deletion steps.
 */
@SuppressWarnings("unused")
public abstract class ActivityDeleteAccountContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView deleteAccountContainer;

  @NonNull
  public final CommonTitleView titleRl;

  public ActivityDeleteAccountContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView deleteAccountContainer, CommonTitleView titleRl) {
    // Forwards the count of observables that the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Both view fields are final, so they are set once here and never change.
    this.deleteAccountContainer = deleteAccountContainer;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivityDeleteAccountContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is whatever was registered app-wide, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountContainerBinding>inflateInternal(inflater, R.layout.activity_delete_account_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML layout params of the root are dropped and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountContainerBinding>inflateInternal(inflater, R.layout.activity_delete_account_container, null, false, component);
  }

  public static ActivityDeleteAccountContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_delete_account_container for the cast to hold, because the
    // layout id keys the lookup.
    return (ActivityDeleteAccountContainerBinding)bind(component, view, R.layout.activity_delete_account_container);
  }
}
