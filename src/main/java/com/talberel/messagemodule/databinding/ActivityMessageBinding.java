/*
 * Gives typed access to the message list screen's views and the ways to create them. Callers
 * either inflate R.layout.activity_message, where overloads without a component fill in
 * DataBindingUtil.getDefaultComponent, or bind a view that is already inflated. Both paths end in
 * ActivityMessageBindingImpl, which looks up the eight views and passes them to the constructor
 * here. The fields are final and set once, so they always point at the views of the one root this
 * binding wraps.
 */
package com.talberel.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.messagemodule.R;

/**
 * Typed holder for R.layout.activity_message: the title, the notification tip (open, close), and the refresh layout holding the message list or the empty view.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeNoticeBtn;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final CommonTitleView llTitle;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout noMessage;

  @NonNull
  public final LinearLayout noticeTipLl;

  @NonNull
  public final TextView openNoticeBtn;

  /**
   * The eight views arrive in alphabetical order of their field names, from closeNoticeBtn to
   * openNoticeBtn, which is not their order in the layout. The Impl picks each one from its own
   * slot. _localFieldCount is the number of observable fields watched, and it is 0 here.
   */
  public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeNoticeBtn, LinearLayout llList, CommonTitleView llTitle, SmartRefreshLayout mRefreshLayout, RecyclerView messageList, LinearLayout noMessage, LinearLayout noticeTipLl, TextView openNoticeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeNoticeBtn = closeNoticeBtn;
    this.llList = llList;
    this.llTitle = llTitle;
    this.mRefreshLayout = mRefreshLayout;
    this.messageList = messageList;
    this.noMessage = noMessage;
    this.noticeTipLl = noticeTipLl;
    this.openNoticeBtn = openNoticeBtn;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component, so no parent is given and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the new view stays detached, and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout params, and with attachToRoot true the inflated view is also added
    // to root. The binding is returned in both cases.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Goes through DataBinderMapperImpl.getDataBinder with R.layout.activity_message, which throws
    // when the view's tag is missing or is not layout/activity_message_0.
    return (ActivityMessageBinding)bind(bindingComponent, view, R.layout.activity_message);
  }
}
