/*
 * Holds typed references to the views of the activity_scan_boss_code layout, including a
 * SurfaceView, a ViewfinderView, the title-bar controls, two TextViews and a LinearLayout. The
 * static inflate and bind overloads are how instances are made. The short overloads add
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal, or the library's bind lookup, with this layout's id.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;
import com.king.zxing.ViewfinderView;

public abstract class ActivityScanBossCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnManualInput;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView scanAlbum;

  @NonNull
  public final RelativeLayout scanTitleBack;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvScanInviterTip;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Parameters are in alphabetical order of the field names. The two TextViews and the two
   * ImageViews share a type, so if a subclass swaps either pair it still compiles, but the fields
   * then point at the wrong views.
   */
  public ActivityScanBossCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnManualInput, ImageView navBack, ImageView scanAlbum,
      RelativeLayout scanTitleBack, SurfaceView surfaceView, TextView tvScanInviterTip,
      TextView tvScanTip, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManualInput = btnManualInput;
    this.navBack = navBack;
    this.scanAlbum = scanAlbum;
    this.scanTitleBack = scanTitleBack;
    this.surfaceView = surfaceView;
    this.tvScanInviterTip = tvScanInviterTip;
    this.tvScanTip = tvScanTip;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static ActivityScanBossCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBossCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root comes back unattached and the caller
    // must place it.
    return ViewDataBinding.<ActivityScanBossCodeBinding>inflateInternal(inflater, R.layout.activity_scan_boss_code, null, false, component);
  }

  @NonNull
  public static ActivityScanBossCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBossCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged, together with this layout's id.
    return ViewDataBinding.<ActivityScanBossCodeBinding>inflateInternal(inflater, R.layout.activity_scan_boss_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBossCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBossCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_scan_boss_code; a binding for another layout
    // causes a ClassCastException.
    return (ActivityScanBossCodeBinding)bind(component, view, R.layout.activity_scan_boss_code);
  }
}
