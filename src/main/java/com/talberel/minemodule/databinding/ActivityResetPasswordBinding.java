/*
 * Gives typed access to the views of the activity_reset_password layout: two MaterialEditText
 * fields, an ImageView beside each, two plain divider Views, a CommonBtnView and a
 * CommonTitleView. Callers either inflate the layout through one of the inflate overloads or wrap
 * an existing view with bind. In both cases the short overloads add DataBindingUtil's default
 * component, and the deprecated overloads pass the layout id to the library.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CommonBtnView commonResetPasswordBtn;

  @NonNull
  public final MaterialEditText etNewPassword;

  @NonNull
  public final MaterialEditText etOldPassword;

  @NonNull
  public final ImageView ivNewVisible;

  @NonNull
  public final ImageView ivOldVisible;

  @NonNull
  public final View lineItem2;

  @NonNull
  public final View lineItem3;

  @NonNull
  public final CommonTitleView resetPasswordTitle;

  /**
   * Parameters come in alphabetical order of the field names. The two MaterialEditText fields, the
   * two ImageViews and the two Views each share a type, so if a subclass passes a pair in the
   * wrong order it still compiles, and the old and new fields end up swapped without any error.
   */
  public ActivityResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBtnView commonResetPasswordBtn, MaterialEditText etNewPassword,
      MaterialEditText etOldPassword, ImageView ivNewVisible, ImageView ivOldVisible,
      View lineItem2, View lineItem3, CommonTitleView resetPasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonResetPasswordBtn = commonResetPasswordBtn;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivNewVisible = ivNewVisible;
    this.ivOldVisible = ivOldVisible;
    this.lineItem2 = lineItem2;
    this.lineItem3 = lineItem3;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through with this layout's id; when root is null, no parent is
    // involved.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view from another layout causes a ClassCastException
    // instead of returning null.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
