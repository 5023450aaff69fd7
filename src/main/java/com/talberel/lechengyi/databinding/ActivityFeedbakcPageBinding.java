/*
 * Typed binding for the activity_feedbakc_page layout, holding four of that layout's views in
 * final fields. It offers static inflate and bind entry points, and each one creates the binding
 * through ViewDataBinding using that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, which are marked deprecated.
 * ActivityFeedbakcPageBindingImpl supplies the actual views to the constructor.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.lechengyi.R;

public abstract class ActivityFeedbakcPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final CommonTitleView feedbackTitleForBack;

  /**
   * Receives views already located in the layout and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  public ActivityFeedbakcPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailTitle, TextView emailTv, TextView feedbackTitle,
      CommonTitleView feedbackTitleForBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTitle = emailTitle;
    this.emailTv = emailTv;
    this.feedbackTitle = feedbackTitle;
    this.feedbackTitleForBack = feedbackTitleForBack;
  }

  @NonNull
  public static ActivityFeedbakcPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbakcPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityFeedbakcPageBinding>inflateInternal(inflater, R.layout.activity_feedbakc_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbakcPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbakcPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityFeedbakcPageBinding>inflateInternal(inflater, R.layout.activity_feedbakc_page, null, false, component);
  }

  public static ActivityFeedbakcPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbakcPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as the root of activity_feedbakc_page and casts the result to
    // this type.
    return (ActivityFeedbakcPageBinding)bind(component, view, R.layout.activity_feedbakc_page);
  }
}
