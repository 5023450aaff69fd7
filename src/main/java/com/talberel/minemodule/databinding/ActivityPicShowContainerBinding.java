/*
 * Holds typed references to the title view and the image view of the activity_pic_show_container
 * layout, and offers static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * library's bind lookup, so callers get the same kind of object whichever entry point they use.
 * The one-argument forms differ only in filling in DataBindingUtil's default component.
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

import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public abstract class ActivityPicShowContainerBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView picTitle;

  @NonNull
  public final ImageView pictureShow;

  /**
   * Receives views that a subclass has already resolved from the inflated tree; the first three
   * arguments go unchanged to ViewDataBinding, and each view is stored once in a final field.
   */
  public ActivityPicShowContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView picTitle, ImageView pictureShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picTitle = picTitle;
    this.pictureShow = pictureShow;
  }

  @NonNull
  public static ActivityPicShowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicShowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root view is attached to no
    // container, so the caller must add it, for example through setContentView.
    return ViewDataBinding.<ActivityPicShowContainerBinding>inflateInternal(inflater, R.layout.activity_pic_show_container, null, false, component);
  }

  @NonNull
  public static ActivityPicShowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicShowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicShowContainerBinding>inflateInternal(inflater, R.layout.activity_pic_show_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicShowContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicShowContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pic_show_container; if the lookup
    // returns a binding of another type, a ClassCastException is thrown here.
    return (ActivityPicShowContainerBinding)bind(component, view, R.layout.activity_pic_show_container);
  }
}
