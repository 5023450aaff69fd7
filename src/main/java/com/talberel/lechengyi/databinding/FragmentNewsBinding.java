/*
 * Abstract binding for R.layout.fragment_news that exposes its one id-bearing view, newsTitle, as
 * a field. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * the shorter ones fill in DataBindingUtil's default component. bind passes the same id to the
 * library, so the mapper picks the concrete class from the root view's tag.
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

public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final com.talberel.common.widget.CommonTitleView newsTitle;

  /**
   * The concrete subclass passes newsTitle in after mapping the views; _localFieldCount is the
   * number of observed fields it tracks.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.talberel.common.widget.CommonTitleView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsTitle = newsTitle;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This passes a null parent with attachToRoot false, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_news with its layout tag still set.
   */
  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
