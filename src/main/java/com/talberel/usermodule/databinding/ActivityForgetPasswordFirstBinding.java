/*
 * Gives typed access to activity_forget_password_first: a title, a CommonEditView for the email, a
 * code label, a MaterialEditText for the code, a code Button, a divider View and a CommonBtnView
 * for the next step. The constructor stores the views it receives. The static inflate and bind
 * methods resolve this layout's resource id and cast the result back to this class. The deprecated
 * overloads take an explicit component, and the rest supply DataBindingUtil's default.
 */
package com.talberel.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds the views with IDs from the activity_forget_password_first layout.
 */
public abstract class ActivityForgetPasswordFirstBinding extends ViewDataBinding {
  @NonNull
  public final Button codeBtn;

  @NonNull
  public final CommonBtnView commonNextBtn;

  @NonNull
  public final CommonEditView commonUserEmail;

  @NonNull
  public final MaterialEditText etItemCode;

  @NonNull
  public final CommonTitleView forgetTitleForBack;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvItemCode;

  /**
   * Views come in alphabetical field order, from codeBtn to tvItemCode. _localFieldCount is 0 as
   * passed by the implementing class, since the layout has no observable fields.
   */
  public ActivityForgetPasswordFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button codeBtn, CommonBtnView commonNextBtn,
      CommonEditView commonUserEmail, MaterialEditText etItemCode,
      CommonTitleView forgetTitleForBack, View line, TextView tvItemCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeBtn = codeBtn;
    this.commonNextBtn = commonNextBtn;
    this.commonUserEmail = commonUserEmail;
    this.etItemCode = etItemCode;
    this.forgetTitleForBack = forgetTitleForBack;
    this.line = line;
    this.tvItemCode = tvItemCode;
  }

  @NonNull
  public static ActivityForgetPasswordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params, and with null it supplies none.
    return ViewDataBinding.<ActivityForgetPasswordFirstBinding>inflateInternal(inflater, R.layout.activity_forget_password_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPasswordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityForgetPasswordFirstBinding>inflateInternal(inflater, R.layout.activity_forget_password_first, null, false, component);
  }

  public static ActivityForgetPasswordFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of an activity_forget_password_first
    // layout, whose registered binding extends this class.
    return (ActivityForgetPasswordFirstBinding)bind(component, view, R.layout.activity_forget_password_first);
  }
}
