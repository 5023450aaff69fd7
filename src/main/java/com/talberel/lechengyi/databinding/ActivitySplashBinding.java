/*
 * Declares the typed handle to the splash layout's one ImageView and the static factories that
 * produce it, either by inflating R.layout.activity_splash or by binding a view already built from
 * it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. The object returned is built by the runtime from the layout id,
 * so each cast holds only if that id resolves to a subclass of this type.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.lechengyi.R;

/**
 * This class holds all View Bindings as fields.
 */
// @formatter:off
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the implementation maps to R.id.iv_welcome.
     */
    @NonNull
    public final ImageView ivWelcome;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the image view arrives already found and
     * cast by the subclass.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWelcome = ivWelcome;
    }


    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object dataBindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add it to a hierarchy.
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_splash, null, false, dataBindingComponent);
    }

    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot true and a non-null viewGroup, the inflated views are added to
        // viewGroup as part of inflation.
        return (ActivitySplashBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_splash, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view,
            @Nullable Object dataBindingComponent) {
        // The layout id passed here tells the runtime which binding class to build for the view.
        // The view should come from R.layout.activity_splash.
        return (ActivitySplashBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.activity_splash);
    }

}
/// @formatter:on
