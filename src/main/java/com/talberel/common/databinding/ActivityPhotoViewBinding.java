/*
 * Declares the binding type for activity_photo_view, exposing its title view and image pager as
 * fields, plus static helpers that inflate the layout or bind an existing view. Every inflate
 * overload ends in inflateInternal, using the default component when none is given. Both bind
 * overloads end in ViewDataBinding.bind, which goes through the registered mappers such as
 * DataBinderMapperImpl.
 */
package com.talberel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.R;
import com.talberel.common.utils.viewpager.ImageViewPager;
import com.talberel.common.widget.CommonTitleView;

public abstract class ActivityPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView titleForBack;

  @NonNull
  public final ImageViewPager viewPagerPhoto;

  /**
   * The two views arrive already found by the subclass; _localFieldCount is the number of observed
   * fields.
   */
  public ActivityPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView titleForBack, ImageViewPager viewPagerPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleForBack = titleForBack;
    this.viewPagerPhoto = viewPagerPhoto;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attachToRoot is false.
    return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, null, false, component);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoViewBinding>inflateInternal(inflater, R.layout.activity_photo_view, root, attachToRoot, component);
  }

  public static ActivityPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityPhotoViewBindingImpl for this layout when
    // the tag matches; a wrong tag throws there instead.
    return (ActivityPhotoViewBinding)bind(component, view, R.layout.activity_photo_view);
  }
}
