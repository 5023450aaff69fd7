/*
 * Fragment that loads and shows a component from an unpacked React Native bundle. In onViewCreated
 * it clears the content container and resolves a bundle cache from the module key, gray flag and
 * bundleVersion argument, falling back to one built from the subclass's bundlePath. It then builds
 * runnerApp and calls loadScript. Once the engine is ready, runApp creates an AsyncReactDelegate
 * on the engine picked by UnpackEngineManager and adds its root view to contentLayout, and
 * onJsLoadComplete then replays onResume. The fragment's own onResume, onPause and onDestroy
 * forward to the delegate, gated by rnAppStarted, visibility and the activity check; subclasses
 * supply bundlePath and getModuleName.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.BundlePackageHelper;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.lang.reflect.Field;

import unnamed.ActivityEnvHelper;

public abstract class RNUnpackFragment extends Fragment implements IReactPage {

    /**
     * Recreated by each runApp after the previous one is destroyed; null until the first run.
     */
    public AsyncReactDelegate reactDelegate;
    public IRunnerRnApp runnerApp;

    public boolean bundleLoaded = false;
    public boolean rnAppStarted = false;

    /**
     * Found in onViewCreated; runApp adds the root view only if this has been set.
     */
    public FrameLayout contentLayout;

    @Override
    public void refreshUpdateRN(IBundleCache bundleCache) {
        ActivityEnvHelper.refreshUpdateRN(this, bundleCache);
    }

    @Override
    public boolean isPageVisible() {
        return isVisible();
    }

    @Override
    public ILCReactEngine getEngine() {
        return ActivityEnvHelper.getEngine(this);
    }

    @Override
    public boolean debuggable() {
        return ActivityEnvHelper.debuggable(this);
    }

    @Override
    public String getLanguage() {
        return ActivityEnvHelper.getLanguage(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_react_native, container, false);
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed before super.onDestroy, while the fragment still has its
        // activity.
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentLayout = view.findViewById(R.id.layout_content);

        // Clears the container so a recreated view starts empty before a new root view is added.
        contentLayout.removeAllViews();

        // getParams never returns null, and a missing bundleVersion becomes "".
        String bundleVersion = getParams().getString("bundleVersion", "");

        RnApp app = new RnApp(this.getModuleKey(), this.getGrayFlag(), bundleVersion);

        IBundleCache bundleCache = BundlePackageHelper.getBundleCacheFromModuleKey(app, getActivity());

        // When no cache matches the module key, a cache is built from the same app plus the
        // subclass's bundlePath, so runnerApp always has a cache to read.
        if (bundleCache == null) {
            bundleCache = new RNBundleCache(app, "", bundlePath());
        }


        // Unlike RNBaseUnpackView, the gray flag comes from the fragment arguments rather than
        // from the cache.
        runnerApp = new RnRunningApp.Builder(this.getModuleKey(), this.getModuleName(), bundleCache.getBundlePath())
                .grayFlag(this.getGrayFlag())
                .bundleHash(bundleCache.getBundleHash())
                .bundleVersion(bundleCache.getVersion())
                .unpack(true)
                .builder();

        // onJsLoadComplete runs only after runApp succeeds; an exception from runApp is reported
        // and skips it.
        loadScript((load, path) -> {
            bundleLoaded = load;

            if (bundleLoaded) {
                try {
                    runApp();
                    onJsLoadComplete(true, path);
                } catch (Exception e) {
                    RnExceptionHelper.getInstance().postException(17, e);
                }
            }
        });

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void loadScript(LoadScriptListener loadScriptListener) {
        ILCReactEngine mEngine = getEngine();

        // When the React context is not initialized yet, the work waits for the init listener;
        // otherwise it runs at once on the calling thread.
        if (!mEngine.hasReactContextInit()) {
            mEngine.registerInitListener(() -> {
                onEngineReady(mEngine, loadScriptListener);
            });
        } else {
            onEngineReady(mEngine, loadScriptListener);
        }
    }

    @CallSuper
    public void onJsLoadComplete(boolean load, String path) {
        // The fragment's real onResume may already have run while rnAppStarted was false, so it is
        // called again to resume the host now that the app is running; this also records another
        // resume for tracking.
        onResume();
    }

    private void onEngineReady(ILCReactEngine mEngine, LoadScriptListener loadScriptListener) {
        mEngine.loadScript(getActivity(), runnerApp, false);
        // The listener is told true with bundlePath once engine.loadScript returns, without
        // checking any result.
        loadScriptListener.onLoadComplete(true, bundlePath());
    }

    public void runApp() {
        String moduleName = this.getModuleName();
        // A null or empty module name falls back to "rnapp".
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = "rnapp";
        }
        ILCReactEngine mEngine = UnpackEngineManager.getManager().getRNEngine(runnerApp);
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy();
        }
        reactDelegate = new AsyncReactDelegate(this.getActivity()
                , mEngine.getReactNativeHost()
                , moduleName, getParams());
        reactDelegate.loadApp();
        ReactRootView mReactRootView = reactDelegate.getReactRootView();
        // contentLayout is null before onViewCreated; then the root view is created but not
        // attached.
        if (contentLayout != null && mReactRootView != null) {
            contentLayout.addView(mReactRootView);
        }
        // Set even when the root view could not be attached, which enables the lifecycle
        // forwarding below.
        rnAppStarted = true;
    }

    @Override
    public void setResult(int resultCode, Bundle result) {
        if (this.getActivity() != null) {
            Intent data = new Intent();
            data.putExtras(result);
            this.getActivity().setResult(resultCode, data);
        }

    }

    @Override
    public abstract String bundlePath();

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // A hidden fragment is not resumed, even once the app has started.
        if (rnAppStarted && isPageVisible()) {
            ILCReactEngine mEngine = UnpackEngineManager.getManager().getRNEngine(runnerApp);
            // Hands this fragment's activity to the shared instance manager before resuming the
            // delegate; isActivityMatched later compares against the activity the manager holds.
            mEngine.getReactNativeHost().getReactInstanceManager().onHostResume(getActivity());

            if (reactDelegate != null) {
                reactDelegate.onHostResume();
            }
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Skips the pause when the shared instance manager has moved to another page's activity;
        // exceptions from the delegate are printed, not rethrown.
        if (rnAppStarted && isActivityMatched()) {
            try {
                if (reactDelegate != null) {
                    reactDelegate.onHostPause();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public abstract String getModuleName();

    public ReactDelegate getReactDelegate() {
        return reactDelegate;
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return runnerApp;
    }

    /**
     * 判断 ReactInstanceManager 当前持有的 Activity 是否为本页面的 Activity
     */
    public final boolean isActivityMatched() {
        // Defaults to true when there is no delegate or manager, or when the reflective read
        // fails, so pause still goes ahead.
        boolean isActivityMatched = true;
        if (reactDelegate != null && reactDelegate.getReactInstanceManager() != null) {
            ReactInstanceManager instanceManager = reactDelegate.getReactInstanceManager();
            //通过反射读取 ReactInstanceManager 当前持有的 Activity
            try {
                Field mCurrentActivity = ReactInstanceManager.class.getDeclaredField("q");
                mCurrentActivity.setAccessible(true);
                Activity mActivity = (Activity) mCurrentActivity.get(instanceManager);
                // A reference comparison, so the result is true only when the manager holds the
                // same Activity object as this fragment.
                isActivityMatched = mActivity == getActivity();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return isActivityMatched;
    }

    @Override
    public String getModuleKey() {
        // Without arguments the key is "", which also feeds into the bundle cache lookup in
        // onViewCreated.
        if (getArguments() == null) {
            return "";
        }
        String moduleKey = getArguments().getString("moduleKey", "");
        return moduleKey == null ? "" : moduleKey;
    }

    @Override
    public String getGrayFlag() {
        if (getArguments() == null) {
            return "";
        }
        String grayFlag = getArguments().getString("grayFlag", "");
        return grayFlag == null ? "" : grayFlag;
    }

    public Bundle getParams() {
        // When arguments exist, the keys below are written into that same Bundle, so each call
        // overwrites them in the fragment's arguments.
        Bundle mParams = getArguments();
        if (mParams == null) {
            mParams = new Bundle();
        }
        Activity activity = getActivity();
        if (activity != null) {
            // containerKey is this fragment's hashCode as a string, and it is added only while the
            // fragment is attached to an activity.
            mParams.putString("containerKey", "" + this.hashCode());
        }
        String scheme = ProtocolConfigManager.getInstance().getProtocolScheme().getScheme();
        // nativeHost is refreshed from the protocol configuration on every call.
        mParams.putString("nativeHost", scheme);
        return mParams;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @CallSuper
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
