/*
 * Gives typed access to the last screen of account deletion, where the result is shown with an OK
 * button. An instance comes from an inflate overload, which builds activity_delete_account_result
 * with its binding, or from bind on a view already inflated from that layout. Each overload
 * without a component fills in DataBindingUtil's default. The parentless one also supplies a null
 * root with no attaching, so every route ends in inflateInternal or the framework bind with this
 * layout's id.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.minemodule.R;

/**
 * Holds the views of R.layout.activity_delete_account_result: the result of account deletion and
 * its OK button.
 */
@SuppressWarnings("unused")
public abstract class ActivityDeleteAccountResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonDeleteAccountBtn;

  public ActivityDeleteAccountResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView commonDeleteAccountBtn) {
    // Passes on how many observables the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The button field is final and is assigned only here.
    this.commonDeleteAccountBtn = commonDeleteAccountBtn;
  }

  @NonNull
  public static ActivityDeleteAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountResultBinding>inflateInternal(inflater, R.layout.activity_delete_account_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML layout params of the root are not applied and the view is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountResultBinding>inflateInternal(inflater, R.layout.activity_delete_account_result, null, false, component);
  }

  public static ActivityDeleteAccountResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_delete_account_result.
    return (ActivityDeleteAccountResultBinding)bind(component, view, R.layout.activity_delete_account_result);
  }
}
