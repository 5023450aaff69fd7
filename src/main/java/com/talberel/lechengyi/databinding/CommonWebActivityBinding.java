/*
 * Declares the typed handle to a web page screen's two views, a CommonWebView and a
 * CommonTitleView, plus static factories for R.layout.common_web_activity. The inflate overloads
 * create the view tree and its binding together, and the bind overloads wrap a tree that already
 * exists. Each one ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Callers that pass no component get DataBindingUtil.getDefaultComponent() filled in
 * before delegation to the deprecated overloads.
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
import com.talberel.lechengyi.utils.webview.CommonWebView;

/**
 * This class holds all View Bindings as fields.
 */
// @formatter:off
public abstract class CommonWebActivityBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 of the implementation's bindings array, which is mapped from
     * R.id.common_web_view.
     */
    @NonNull
    public final CommonWebView commonWebView;
    /**
     * Filled from slot 1, mapped from R.id.web_title_for_back.
     */
    @NonNull
    public final CommonTitleView webTitleForBack;

    /**
     * Parameters follow the field order, not the slot order: the implementation passes slot 2
     * first and slot 1 second.
     */
    public CommonWebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonWebView commonWebView, CommonTitleView webTitleForBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonWebView = commonWebView;
        this.webTitleForBack = webTitleForBack;
    }


    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static CommonWebActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static CommonWebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object dataBindingComponent) {
        // A null parent with attachToRoot false returns a detached root for the caller to place.
        return (CommonWebActivityBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_web_activity, null, false, dataBindingComponent);
    }

    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static CommonWebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static CommonWebActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is true and viewGroup is not null, inflation adds the new views to
        // viewGroup.
        return (CommonWebActivityBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_web_activity, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    public static CommonWebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    public static CommonWebActivityBinding bind(@NonNull View view,
            @Nullable Object dataBindingComponent) {
        // The layout id tells the runtime which binding class to build. The cast succeeds only
        // when that class extends this one, so the view should come from
        // R.layout.common_web_activity.
        return (CommonWebActivityBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.common_web_activity);
    }

}
/// @formatter:on
