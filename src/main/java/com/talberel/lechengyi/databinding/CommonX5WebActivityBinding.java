/*
 * Declares the typed handle to a screen built on CommonX5WebView with a CommonTitleView header,
 * plus static factories for R.layout.common_x5_web_activity. The inflate overloads build the views
 * and binding together, and the bind overloads wrap views that already exist. Each one passes that
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. The
 * results are cast to this type, which relies on the layout id resolving to a binding that extends
 * it.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.lechengyi.R;
import com.talberel.lechengyi.utils.x5WebView.CommonX5WebView;

/**
 * This class holds all View Bindings as fields.
 */
// @formatter:off
public abstract class CommonX5WebActivityBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 of the implementation's bindings array, mapped from
     * R.id.common_x5_web_view.
     */
    @NonNull
    public final CommonX5WebView commonX5WebView;
    /**
     * Filled from slot 1, mapped from R.id.x5web_title_for_back.
     */
    @NonNull
    public final CommonTitleView x5webTitleForBack;

    /**
     * Parameters follow field order, so the implementation passes slot 2 before slot 1.
     */
    public CommonX5WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonX5WebView commonX5WebView, CommonTitleView x5webTitleForBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonX5WebView = commonX5WebView;
        this.x5webTitleForBack = x5webTitleForBack;
    }


    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static CommonX5WebActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static CommonX5WebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object dataBindingComponent) {
        // A null parent with attachToRoot false leaves the root detached for the caller to attach.
        return (CommonX5WebActivityBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_x5_web_activity, null, false, dataBindingComponent);
    }

    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static CommonX5WebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static CommonX5WebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot true and a non-null viewGroup, the new views are added to viewGroup
        // during inflation.
        return (CommonX5WebActivityBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_x5_web_activity, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    public static CommonX5WebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    public static CommonX5WebActivityBinding bind(@NonNull View view,
            @Nullable Object dataBindingComponent) {
        // The layout id selects the binding class the runtime builds. The view should be the root
        // of a tree inflated from R.layout.common_x5_web_activity, or the cast can fail.
        return (CommonX5WebActivityBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.common_x5_web_activity);
    }

}
/// @formatter:on
