/*
 * Gives typed access to the views of the activity_about_info layout: a title bar, an icon, five
 * CommonItemTxt rows and two TextViews. Callers get an instance from the static inflate methods,
 * which inflate that layout and attach the binding, or from bind, which wraps a view already
 * inflated from it. The overloads without a component fetch DataBindingUtil's default component
 * and defer to the deprecated ones, which call ViewDataBinding. The concrete subclass finds the
 * nine views in the tree and passes them to the constructor, which keeps them in final fields.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

@SuppressWarnings("unused")
public abstract class ActivityAboutInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemTxt checkUpdate;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final CommonItemTxt hotLine;

  @NonNull
  public final ImageView ivAboutIcon;

  @NonNull
  public final CommonItemTxt openFileService;

  @NonNull
  public final CommonItemTxt privaryPolicy;

  @NonNull
  public final TextView settingAppCode;

  @NonNull
  public final CommonItemTxt termsService;

  @NonNull
  public final CommonTitleView titleRl;

  /**
   * Stores each view once in a final non-null field, so every argument must be a view already
   * found in the inflated tree. _localFieldCount tells the base class how many observable fields
   * it must track.
   */
  public ActivityAboutInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonItemTxt checkUpdate, TextView copyRight, CommonItemTxt hotLine, ImageView ivAboutIcon,
      CommonItemTxt openFileService, CommonItemTxt privaryPolicy, TextView settingAppCode,
      CommonItemTxt termsService, CommonTitleView titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdate = checkUpdate;
    this.copyRight = copyRight;
    this.hotLine = hotLine;
    this.ivAboutIcon = ivAboutIcon;
    this.openFileService = openFileService;
    this.privaryPolicy = privaryPolicy;
    this.settingAppCode = settingAppCode;
    this.termsService = termsService;
    this.titleRl = titleRl;
  }

  @NonNull
  public static ActivityAboutInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, which may be null; with
    // attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_about_info under root and attaches the binding to the result,
    // handing the given component to the binding instead of the default.
    return ViewDataBinding.<ActivityAboutInfoBinding>inflateInternal(inflater, R.layout.activity_about_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ActivityAboutInfoBinding>inflateInternal(inflater, R.layout.activity_about_info, null, false, component);
  }

  public static ActivityAboutInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed on R.layout.activity_about_info and the result is cast to this
    // type, so the view must come from that layout.
    return (ActivityAboutInfoBinding)bind(component, view, R.layout.activity_about_info);
  }
}
