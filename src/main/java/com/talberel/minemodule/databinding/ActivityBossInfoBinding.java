/*
 * Gives typed access to the views of the activity_boss_info layout: a title bar, three
 * CommonHighItemTxt rows and a TextView. The static inflate methods inflate that layout and bind
 * it, while bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding. The
 * concrete subclass locates the five views and passes them to the constructor, which stores them
 * in final fields.
 */
package com.talberel.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonHighItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

@SuppressWarnings("unused")
public abstract class ActivityBossInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonHighItemTxt bindBossName;

  @NonNull
  public final CommonHighItemTxt bindBossPhone;

  @NonNull
  public final CommonHighItemTxt bindBossTime;

  @NonNull
  public final CommonTitleView titleRl;

  @NonNull
  public final TextView unbindBtn;

  /**
   * Argument order differs from layout order: ActivityBossInfoBindingImpl passes titleRl fourth
   * although its slot is 1, so reordering these parameters needs the same change there.
   */
  public ActivityBossInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHighItemTxt bindBossName, CommonHighItemTxt bindBossPhone,
      CommonHighItemTxt bindBossTime, CommonTitleView titleRl, TextView unbindBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindBossName = bindBossName;
    this.bindBossPhone = bindBossPhone;
    this.bindBossTime = bindBossTime;
    this.titleRl = titleRl;
    this.unbindBtn = unbindBtn;
  }

  @NonNull
  public static ActivityBossInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBossInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBossInfoBinding>inflateInternal(inflater, R.layout.activity_boss_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBossInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBossInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result carries no parent layout parameters.
    return ViewDataBinding.<ActivityBossInfoBinding>inflateInternal(inflater, R.layout.activity_boss_info, null, false, component);
  }

  public static ActivityBossInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBossInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed on R.layout.activity_boss_info, so the view must come from that
    // layout for the cast to hold.
    return (ActivityBossInfoBinding)bind(component, view, R.layout.activity_boss_info);
  }
}
