/*
 * Gives typed access to the views of the message detail screen and the ways to create them. The
 * inflate overloads without a component pass DataBindingUtil.getDefaultComponent to the deprecated
 * overloads, which inflate R.layout.activity_detail_message through
 * ViewDataBinding.inflateInternal. bind wraps a view that is already inflated from that layout.
 * ActivityDetailMessageBindingImpl finds the views and passes each one to the constructor here.
 */
package com.talberel.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.containerh5.MyWebView;
import com.talberel.messagemodule.R;

/**
 * Typed holder for R.layout.activity_detail_message: the title bar, and below it the message title, date, web page and its progress bar.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityDetailMessageBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView msgDetailTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyWebView webView;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the Impl passes
   * 0. The view parameters come in alphabetical order of their field names, which is the order the
   * Impl must cast its slots in.
   */
  public ActivityDetailMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView msgDetailTitle, ProgressBar progressBar, RelativeLayout rl, TextView tvDate, TextView tvTitle, MyWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgDetailTitle = msgDetailTitle;
    this.progressBar = progressBar;
    this.rl = rl;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the view is not attached, and the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityDetailMessageBinding>inflateInternal(inflater, R.layout.activity_detail_message, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root, and the binding is returned
    // either way.
    return ViewDataBinding.<ActivityDetailMessageBinding>inflateInternal(inflater, R.layout.activity_detail_message, root, attachToRoot, bindingComponent);
  }

  public static ActivityDetailMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id goes to DataBinderMapperImpl.getDataBinder, so a view whose tag is not
    // layout/activity_detail_message_0 throws there rather than giving a binding.
    return (ActivityDetailMessageBinding)bind(bindingComponent, view, R.layout.activity_detail_message);
  }
}
