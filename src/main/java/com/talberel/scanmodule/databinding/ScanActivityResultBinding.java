/*
 * Declares the typed fields for R.layout.scan_activity_result and the static inflate and bind
 * entry points. Inflating goes through ViewDataBinding.inflateInternal, and binding an existing
 * view goes through ViewDataBinding.bind, both with that one layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). ScanActivityResultBindingImpl supplies
 * the views to this constructor from its mapped slots.
 */
package com.talberel.scanmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.scanmodule.R;

/**
 * Typed holder for R.layout.scan_activity_result: the title, the result icon and text, the name and date rows with their labels, and the confirm button.
 */
@SuppressWarnings("unchecked")
public abstract class ScanActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindDate;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView ivScanShow;

  @NonNull
  public final TextView scanName;

  @NonNull
  public final TextView scanResultTxt;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * Parameters follow the field names alphabetically. ScanActivityResultBindingImpl must pass its
   * slots in this order, so bindDate receives slot 7 and titleRl receives slot 1.
   */
  public ScanActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindDate, Button confirmBtn, ImageView ivScanShow, TextView scanName, TextView scanResultTxt, TextView tag1, TextView tag2, CommonTitleView titleRl) {
    // The superclass receives the local observable field count, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDate = bindDate;
    this.confirmBtn = confirmBtn;
    this.ivScanShow = ivScanShow;
    this.scanName = scanName;
    this.scanResultTxt = scanResultTxt;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ScanActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false attach flag return a detached root with no parent-derived layout
    // params.
    return ViewDataBinding.<ScanActivityResultBinding>inflateInternal(inflater, R.layout.scan_activity_result, null, false, bindingComponent);
  }

  @NonNull
  public static ScanActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScanActivityResultBinding>inflateInternal(inflater, R.layout.scan_activity_result, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must come from scan_activity_result, because the layout id passed below decides the
   * binding type that gets cast.
   */
  public static ScanActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanActivityResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Throws ClassCastException if the mapper resolves this layout id to a binding of another
    // type.
    return (ScanActivityResultBinding)bind(bindingComponent, view, R.layout.scan_activity_result);
  }
}
