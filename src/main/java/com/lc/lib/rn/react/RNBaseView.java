/*
 * Hosts a React Native app inside a FrameLayout: startRnApp gets an instance manager from
 * RNManagerHelper, mounts a new ReactRootView under the resolved module name and stretches it to
 * fill this view. loadReactView runs that start, then ties the manager to the hosting activity's
 * lifecycle, forwarding pause, resume and destroy; on destroy it unmounts the root view and drops
 * both references. The remaining page methods answer queries from the stored key and name, the
 * shared package list in RNConfigManager, or ActivityEnvHelper, and notifications to the JS side
 * go through RNManagerHelper.
 */
package com.lc.lib.rn.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.util.IReactView;

import java.util.List;

import unnamed.ActivityEnvHelper;

/**
 * react native页面载体
 */
public abstract class RNBaseView extends FrameLayout implements IReactPage, IReactView {
    /**
     * Stored as given; the getters substitute "" and "rnapp" for empty values, but bundlePathValue
     * is built from these raw fields.
     */
    public String moduleKey, moduleName;
    public ReactRootView reactRootView;
    public ReactInstanceManager instanceManager;
    /**
     * Concatenation of key and name, e.g. key "home" and name "Main" give "homeMain"; null until
     * startRnApp runs.
     */
    public String bundlePathValue;
    /**
     * Kept as passed in; getActivity and loadReactView cast it, so the view must be created with
     * an Activity context, and with a FragmentActivity for loadReactView.
     */
    public Context context;

    public RNBaseView(@NonNull Context context) {
        this(context, null);
    }

    public RNBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RNBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public final void startRnApp(String moduleKey, String moduleName, final @Nullable String jsBundleFile, final Bundle bundle) {
        this.moduleKey = moduleKey;
        this.moduleName = moduleName;
        this.bundlePathValue = moduleKey + moduleName;
        instanceManager = RNManagerHelper.getInstance().getManager(RNBaseView.this);
        reactRootView = new ReactRootView(context);
        // Starts under getModuleName(), so an empty name launches the "rnapp" component.
        reactRootView.startReactApplication(instanceManager, getModuleName(), bundle);
        addView(reactRootView);
        // The root view is given its own FrameLayout params, so it fills this view whatever
        // params this view has in its parent.
        ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        reactRootView.setLayoutParams(p);
    }


    @Override
    public String getModuleKey() {
        return TextUtils.isEmpty(moduleKey) ? "" : moduleKey;
    }

    @Override
    public String getModuleName() {
        return TextUtils.isEmpty(moduleName) ? "rnapp" : moduleName;
    }

    @Override
    public void loadReactView(String moduleKey, String moduleName, @Nullable IBundleCache localBundle, Bundle bundle) {
        startRnApp(moduleKey, moduleName, null, bundle);
        // Throws ClassCastException unless the view was created with a FragmentActivity context;
        // the cast is needed to reach its Lifecycle.
        FragmentActivity activity = (FragmentActivity) context;
        // Every call adds a fresh observer, so the forwarding below runs once per loadReactView
        // call until ON_DESTROY removes that observer.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source,
                                       @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_PAUSE: {
                        Log.d("RNBaseView", "onPause: ");
                        // Guarded because the manager is null before startRnApp and after
                        // ON_DESTROY clears it.
                        if (instanceManager != null) {
                            instanceManager.onHostPause(getActivity());
                        }
                        break;
                    }
                    case ON_RESUME: {
                        Log.d("RNBaseView", "onResume: ");
                        if (instanceManager != null) {
                            instanceManager.onHostResume(getActivity());
                        }
                        break;
                    }
                    case ON_DESTROY: {
                        Log.d("RNBaseView", "onDestroy: ");
                        if (instanceManager != null) {
                            instanceManager.onHostDestroy(getActivity());
                        }
                        // Unmounting before dropping the reference detaches the JS app from this
                        // root view; the fields are then nulled so later calls find no live
                        // instance.
                        if (reactRootView != null) {
                            reactRootView.unmountReactApplication();
                        }
                        instanceManager = null;
                        reactRootView = null;
                        // Removing itself stops further lifecycle events reaching a view whose
                        // manager is gone.
                        activity.getLifecycle().removeObserver(this);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void refreshUpdateRN(IBundleCache cache) {

    }

    @Override
    public final List<ReactPackage> getExtrasPackage() {
        // Returns the shared list held by RNConfigManager, not a copy, so changes made through
        // setPackages show up here.
        return RNConfigManager.getInstance().getPackages();
    }

    @Override
    public String bundlePath() {
        return bundlePathValue;
    }


    public String grayFlag = "";

    @Override
    public boolean isPageVisible() {
        return ActivityEnvHelper.isPageVisible(this);
    }

    @Override
    public ILCReactEngine getEngine() {
        return ActivityEnvHelper.getEngine(this);
    }

    @Override
    public boolean debuggable() {
        // Always true, regardless of RNConfigManager's debug settings.
        return true;
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return ActivityEnvHelper.getRunnerApp(this);
    }

    @Override
    public Activity getActivity() {
        // Same cast as in loadReactView; a non-Activity context throws ClassCastException.
        return (Activity) context;
    }

    @Override
    public void showLoading(String bizName) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void noticeRNViewStateChanged(NoticeReactNativeParam noticeReactNativeParam) {
        // Forwards the event type and data to RNManagerHelper with this page as target; a null
        // param throws NullPointerException.
        RNManagerHelper.getInstance().noticeRN(this, noticeReactNativeParam.eventType, noticeReactNativeParam.data);
    }

    @Override
    public void setResult(int i, Bundle data) {

    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    @Override
    public String getLanguage() {
        return ActivityEnvHelper.getLanguage(this);
    }
}
