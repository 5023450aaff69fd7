/*
 * Gives typed access to the seven views of the activity_scaning_history layout and offers static
 * ways to inflate that layout or attach to a view already inflated from it. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Those overloads hand the layout id to ViewDataBinding, which builds the
 * concrete binding. The constructor only stores the views it is given, so the subclass that calls
 * it decides which view goes into which field.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.minemodule.R;

/**
 * ActivityScaningHistoryBindingImpl is the concrete subclass; it fills these fields from the views
 * found in the inflated tree.
 */
public abstract class ActivityScaningHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView comTitleBack;

  @NonNull
  public final ImageView imgNoContent;

  @NonNull
  public final RelativeLayout noScanResult;

  @NonNull
  public final RecyclerView scanHistoryRecordList;

  @NonNull
  public final RelativeLayout scanHistoryTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRegulation;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the Impl passes 0 because the
   * layout observes no fields.
   */
  public ActivityScaningHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView comTitleBack, ImageView imgNoContent, RelativeLayout noScanResult,
      RecyclerView scanHistoryRecordList, RelativeLayout scanHistoryTitle, TextView title,
      TextView tvRegulation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comTitleBack = comTitleBack;
    this.imgNoContent = imgNoContent;
    this.noScanResult = noScanResult;
    this.scanHistoryRecordList = scanHistoryRecordList;
    this.scanHistoryTitle = scanHistoryTitle;
    this.title = title;
    this.tvRegulation = tvRegulation;
  }

  @NonNull
  public static ActivityScaningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the new tree gets no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScaningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must not be null, because LayoutInflater needs a parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScaningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is the only thing tying this inflate call to this binding type.
    return ViewDataBinding.<ActivityScaningHistoryBinding>inflateInternal(inflater, R.layout.activity_scaning_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScaningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned root view is detached and has no parent
    // layout params applied yet.
    return ViewDataBinding.<ActivityScaningHistoryBinding>inflateInternal(inflater, R.layout.activity_scaning_history, null, false, component);
  }

  public static ActivityScaningHistoryBinding bind(@NonNull View view) {
    // Use this on a view that was already inflated from activity_scaning_history without data
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScaningHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if ViewDataBinding.bind resolves this layout id to a subclass of this
    // type.
    return (ActivityScaningHistoryBinding)bind(component, view, R.layout.activity_scaning_history);
  }
}
