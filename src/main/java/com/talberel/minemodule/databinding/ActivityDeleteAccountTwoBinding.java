/*
 * Gives typed access to the code step of account deletion. This screen has a text view for the
 * account phone, a field for the code, a countdown button and a button for the next step.
 * Instances come from an inflate overload, which builds activity_delete_account_two and its
 * binding, or from bind on a view already inflated from that layout. The overloads without a
 * component pass DataBindingUtil's default, the parentless inflate passes a null root without
 * attaching, and every route ends in inflateInternal or the framework bind keyed by this layout's
 * id.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.talberel.common.widget.CommonBtnView;
import com.talberel.minemodule.R;

/**
 * Holds the views of R.layout.activity_delete_account_two: the account phone, the code field, the
 * countdown button and the delete button.
 */
@SuppressWarnings("unused")
public abstract class ActivityDeleteAccountTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final Button countdown;

  @NonNull
  public final MaterialEditText etItemCode;

  public ActivityDeleteAccountTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountPhone, CommonBtnView commonNextBtn, Button countdown,
      MaterialEditText etItemCode) {
    // Forwards the number of observables that the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The four view fields are final and are assigned only in this constructor, in the order of
    // its parameters.
    this.accountPhone = accountPhone;
    this.commonNextBtn = commonNextBtn;
    this.countdown = countdown;
    this.etItemCode = etItemCode;
  }

  @NonNull
  public static ActivityDeleteAccountTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is the app-wide default, or null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountTwoBinding>inflateInternal(inflater, R.layout.activity_delete_account_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given its XML layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteAccountTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountTwoBinding>inflateInternal(inflater, R.layout.activity_delete_account_two, null, false, component);
  }

  public static ActivityDeleteAccountTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from activity_delete_account_two, since that layout
    // id keys the lookup.
    return (ActivityDeleteAccountTwoBinding)bind(component, view, R.layout.activity_delete_account_two);
  }
}
