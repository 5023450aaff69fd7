/*
 * Abstract binding for R.layout.fragment_pro. The layout has no id-bearing views, so the class
 * exposes no view fields. Every inflate overload resolves to ViewDataBinding.inflateInternal with
 * this layout, and the shorter ones fill in DataBindingUtil's default component. bind casts
 * whatever the library's bind returns for the layout.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.lechengyi.R;

public abstract class FragmentProBinding extends ViewDataBinding {
  protected FragmentProBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; in that case there is no parent to attach the inflated view to or to take
    // layout params from.
    return ViewDataBinding.<FragmentProBinding>inflateInternal(inflater, R.layout.fragment_pro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProBinding>inflateInternal(inflater, R.layout.fragment_pro, null, false, component);
  }

  public static FragmentProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding through the mappers from the view's tag, so the view must come
    // from fragment_pro with its tag intact.
    return (FragmentProBinding)bind(component, view, R.layout.fragment_pro);
  }
}
