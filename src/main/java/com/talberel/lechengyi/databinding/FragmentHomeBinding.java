/*
 * Declares the typed handle to the home screen's fourteen views, plus static factories for
 * R.layout.fragment_home. The views include a background image pair, a top bar with company name,
 * scan, message and feedback controls, and a refreshable app bar area with two lists and a type
 * indicator. The inflate overloads build the tree and its binding at once, while the bind
 * overloads wrap a tree already inflated. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() first.
 */
package com.talberel.lechengyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.lechengyi.R;
import com.talberel.lechengyi.customview.ViewPagerIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This class holds all View Bindings as fields.
 */
// @formatter:off
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Slot 11, from R.id.app_bar.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView homeCompanyName;
    @NonNull
    public final RelativeLayout homeFeedbackRl;
    /**
     * Slot 14, from R.id.home_list; homeListTop below comes from slot 12.
     */
    @NonNull
    public final RecyclerView homeList;
    @NonNull
    public final RecyclerView homeListTop;
    @NonNull
    public final RelativeLayout homeScanRl;
    /**
     * Typed as the app's ViewPagerIndicator, so that view in the layout must be of this class or a
     * subclass.
     */
    @NonNull
    public final ViewPagerIndicator homeType;
    @NonNull
    public final ImageView ivFeedback;
    @NonNull
    public final ImageView ivHomeBg;
    /**
     * Held as a plain View, from slot 1, so only View methods are available without a cast.
     */
    @NonNull
    public final View ivHomeBgBottom;
    @NonNull
    public final ImageView ivHomeMessage;
    @NonNull
    public final ImageView ivHomeScan;
    /**
     * Slot 10, mapped from R.id.mRefreshLayout; the field name keeps the id's spelling.
     */
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final RelativeLayout nameRl;

    /**
     * Parameters follow field order, not slot order. For example, appBar is first here but comes
     * from slot 11. The implementation has to keep each cast lined up with its parameter.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, TextView homeCompanyName, RelativeLayout homeFeedbackRl, RecyclerView homeList, RecyclerView homeListTop, RelativeLayout homeScanRl, ViewPagerIndicator homeType, ImageView ivFeedback, ImageView ivHomeBg, View ivHomeBgBottom, ImageView ivHomeMessage, ImageView ivHomeScan, SmartRefreshLayout mRefreshLayout, RelativeLayout nameRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.homeCompanyName = homeCompanyName;
        this.homeFeedbackRl = homeFeedbackRl;
        this.homeList = homeList;
        this.homeListTop = homeListTop;
        this.homeScanRl = homeScanRl;
        this.homeType = homeType;
        this.ivFeedback = ivFeedback;
        this.ivHomeBg = ivHomeBg;
        this.ivHomeBgBottom = ivHomeBgBottom;
        this.ivHomeMessage = ivHomeMessage;
        this.ivHomeScan = ivHomeScan;
        this.mRefreshLayout = mRefreshLayout;
        this.nameRl = nameRl;
    }


    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object dataBindingComponent) {
        // A null parent with attachToRoot false returns a detached root, which suits a fragment
        // handing its view back to be attached elsewhere.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, null, false, dataBindingComponent);
    }

    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot true and a non-null viewGroup, the inflated views are added to
        // viewGroup during inflation.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Gets the DataBindingComponent from {@code DataBindingUtil#getDefaultComponent()}.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the specified {@code dataBindingComponent}.
     */
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view,
            @Nullable Object dataBindingComponent) {
        // The layout id tells the runtime which binding class to create. The cast holds only for a
        // view inflated from R.layout.fragment_home.
        return (FragmentHomeBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.fragment_home);
    }

}
/// @formatter:on
