/*
 * Declares the typed view fields for R.layout.scan_activity_create_code and the static ways to
 * obtain a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent(). The abstract class
 * only holds the views, and ScanActivityCreateCodeBindingImpl does the slot mapping and rebinding.
 */
package com.talberel.scanmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.scanmodule.R;

/**
 * Typed holder for R.layout.scan_activity_create_code: the back icon and the QR code image.
 */
@SuppressWarnings("unchecked")
public abstract class ScanActivityCreateCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView scanCode;

  public ScanActivityCreateCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView scanCode) {
    // Passes the component and root up and records how many observable fields the subclass
    // watches; ScanActivityCreateCodeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.scanCode = scanCode;
  }

  @NonNull
  public static ScanActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent and
    // is returned unattached.
    return ViewDataBinding.<ScanActivityCreateCodeBinding>inflateInternal(inflater, R.layout.scan_activity_create_code, null, false, bindingComponent);
  }

  @NonNull
  public static ScanActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When a parent is given, attachToRoot decides whether the inflated view is added to it; the
    // binding is returned either way.
    return ViewDataBinding.<ScanActivityCreateCodeBinding>inflateInternal(inflater, R.layout.scan_activity_create_code, root, attachToRoot, bindingComponent);
  }

  public static ScanActivityCreateCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanActivityCreateCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from scan_activity_create_code, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (ScanActivityCreateCodeBinding)bind(bindingComponent, view, R.layout.scan_activity_create_code);
  }
}
