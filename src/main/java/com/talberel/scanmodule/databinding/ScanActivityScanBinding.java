/*
 * Declares the typed fields for R.layout.scan_activity_scan and its inflate and bind entry points.
 * The fields cover a SurfaceView, a com.king.zxing ViewfinderView, three ImageViews and two
 * TextViews. Each inflate overload reaches ViewDataBinding.inflateInternal with this layout id,
 * and each bind overload reaches ViewDataBinding.bind. The component-less versions use
 * DataBindingUtil.getDefaultComponent(). ScanActivityScanBindingImpl supplies the views from its
 * mapped slots.
 */
package com.talberel.scanmodule.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.talberel.scanmodule.R;

/**
 * Typed holder for R.layout.scan_activity_scan: the camera preview with its scan frame, the title bar (back, title, album), the torch and the manual-entry link.
 */
@SuppressWarnings("unchecked")
public abstract class ScanActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAblum;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final TextView manualAdd;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView scanTitle;

  /**
   * Typed as android.view.SurfaceView; the Impl fills it from slot 1.
   */
  @NonNull
  public final SurfaceView surfaceView;

  /**
   * The ViewfinderView comes from the com.king.zxing library, and the Impl fills it from slot 2.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The parameters are in alphabetical field order, so the Impl passes slot 5 (iv_ablum) first and
   * slot 2 (viewfinderView) last. The caller must keep this order.
   */
  public ScanActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAblum, ImageView ivLight, TextView manualAdd, ImageView navBack, TextView scanTitle, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAblum = ivAblum;
    this.ivLight = ivLight;
    this.manualAdd = manualAdd;
    this.navBack = navBack;
    this.scanTitle = scanTitle;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent, the inflated root is returned unattached and without parent layout params.
    return ViewDataBinding.<ScanActivityScanBinding>inflateInternal(inflater, R.layout.scan_activity_scan, null, false, bindingComponent);
  }

  @NonNull
  public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScanActivityScanBinding>inflateInternal(inflater, R.layout.scan_activity_scan, root, attachToRoot, bindingComponent);
  }

  public static ScanActivityScanBinding bind(@NonNull View view) {
    // Valid only for a view inflated from scan_activity_scan.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanActivityScanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id drives the lookup, and the cast fails if the resolved binding is of another
    // type.
    return (ScanActivityScanBinding)bind(bindingComponent, view, R.layout.scan_activity_scan);
  }
}
