/*
 * Hosts a React Native component from an unpacked bundle inside a FrameLayout that can be placed
 * in an existing screen. loadReactView stores the render parameters and component name and builds
 * the running-app descriptor from the bundle cache. loadScript then waits for the engine's React
 * context, loads the script and calls onBundleLoaded, which runs runApp. runApp asks
 * UnpackEngineManager for an engine, swaps in a new delegate whose root view fills this layout,
 * and ties resume, pause and destroy to the host activity's lifecycle. The context must be a
 * FragmentActivity, because getActivity and runApp cast it.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.RNManagerHelper;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.util.IReactView;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.ActivityEnvHelper;

/**
 * 解包 RN
 */
public abstract class RNBaseUnpackView extends FrameLayout implements IReactPage, IReactView {

    /**
     * Null until the first runApp; each runApp destroys the previous delegate before replacing it,
     * so every lifecycle callback checks for null.
     */
    public AsyncReactDelegate reactDelegate;
    public IRunnerRnApp runnerApp;
    public Bundle params;
    public String moduleName;
    public final Context context;

    /**
     * Set from the load result; only a true value lets runApp run.
     */
    public boolean bundleLoaded = false;
    /**
     * Set only at the end of runApp, so the lifecycle observer ignores resume and pause until the
     * root view is attached.
     */
    public boolean rnAppStarted = false;

    public RNBaseUnpackView(@NonNull Context context) {
        this(context,null);
    }

    public RNBaseUnpackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RNBaseUnpackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void noticeRNViewStateChanged(NoticeReactNativeParam noticeParam) {
        // The engine is looked up by runnerApp, so the event reaches the engine chosen for this
        // view's app, and it is delivered to that engine's current React context.
        ReactApplication mEngine = UnpackEngineManager.getManager().getRNEngine(runnerApp);
        RNManagerHelper.getInstance().noticeRN(mEngine.getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), noticeParam.eventType, noticeParam.data);
    }

    @Override
    public boolean isPageVisible() {
        return ActivityEnvHelper.isPageVisible(this);
    }

    @Override
    public ILCReactEngine getEngine() {
        return ActivityEnvHelper.getEngine(this);
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return runnerApp;
    }

    @Override
    public boolean debuggable() {
        return ActivityEnvHelper.debuggable(this);
    }

    @Override
    public String getLanguage() {
        return  ActivityEnvHelper.getLanguage(this);
    }

    @Override
    public String bundlePath() {
        // Returns an empty string rather than null before loadReactView has built runnerApp.
        return runnerApp == null ? "" : runnerApp.getBundlePath();

    }

    @Override
    public Activity getActivity() {
        // The cast throws ClassCastException if the view was created with a context that is not an
        // Activity.
        return (Activity) context;
    }

    @Override
    public final List<ReactPackage> getExtrasPackage() {
        // Declared final and returning null, so subclasses cannot register extra packages through
        // this view.
        return null;
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {

    }

    /**
     * 加载 bundle 并运行组件
     */
    @Override
    public void loadReactView(String moduleKey, String type, IBundleCache bundleCache, Bundle param) {
        this.params = param;//解包后需要render的组件传递的参数
        this.moduleName = type;//组件名称
        // A null cache is replaced so the builder calls below can read its fields without a null
        // check.
        if (bundleCache == null) {
            bundleCache = new RNBundleCache();//内存中创建bundle路径为空的字段
        }
        runnerApp = new RnRunningApp.Builder(moduleKey, type, bundleCache.getBundlePath())
                .grayFlag(bundleCache.getGrayFlag())
                .bundleHash(bundleCache.getBundleHash())
                .bundleVersion(bundleCache.getVersion())
                .unpack(true)
                .builder();
        // This may complete later, from the engine's init listener, so anything after this call
        // cannot assume the app is running yet.
        loadScript(this::onBundleLoaded);
    }

    /**
     * bundle 加载完成后运行组件
     */
    private void onBundleLoaded(boolean load, String path) {
        bundleLoaded = load;

        // When loading fails, the app is not run and no error is reported here; exceptions from
        // runApp are passed to RnExceptionHelper instead of escaping into the engine callback.
        if (bundleLoaded) {
            try {
                runApp();
            } catch (Exception e) {
                RnExceptionHelper.getInstance().postException(17, e);
            }
        }
    }

    public void loadScript(LoadScriptListener loadScriptListener) {
        ILCReactEngine mEngine = getEngine();

        // When the React context is not ready, the work is deferred to the init listener;
        // otherwise it runs synchronously on the calling thread.
        if (!mEngine.hasReactContextInit()) {
            mEngine.registerInitListener(() -> {
                onEngineReady(mEngine, loadScriptListener);
            });
        } else {
            onEngineReady(mEngine, loadScriptListener);
        }
    }

    private void onEngineReady(ILCReactEngine mEngine, LoadScriptListener loadScriptListener) {
        mEngine.loadScript(getActivity(), runnerApp, false);
        // The listener is told true with the current bundlePath once engine.loadScript returns; no
        // result from loadScript is checked.
        loadScriptListener.onLoadComplete(true, bundlePath());
    }

    @Override
    public String getModuleKey() {
        return runnerApp == null ? "" : runnerApp.getAppId();
    }

    @Override
    public String getGrayFlag() {
        return runnerApp == null ? "" : runnerApp.getGrayFlag();
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public void refreshUpdateRN(IBundleCache bundleCache) {

    }

    /**
     * 判断 ReactInstanceManager 当前持有的 Activity 是否为本页面的 Activity
     */
    public final boolean isActivityMatched() {
        // Defaults to true, so pause still proceeds when there is no delegate or manager, or when
        // the reflective read below throws.
        boolean isActivityMatched = true;
        if (reactDelegate != null && reactDelegate.getReactInstanceManager() != null) {
            ReactInstanceManager instanceManager = reactDelegate.getReactInstanceManager();
            //通过反射读取 ReactInstanceManager 当前持有的 Activity
            try {
                Field mCurrentActivity = ReactInstanceManager.class.getDeclaredField("q");
                mCurrentActivity.setAccessible(true);
                Activity mActivity = (Activity) mCurrentActivity.get(instanceManager);
                // Compares references, so the check is true only if the instance manager holds
                // this exact Activity object.
                isActivityMatched = mActivity == getActivity();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return isActivityMatched;
    }

    public void runApp() {
        // This is the type passed to loadReactView, stored in the descriptor as its module name.
        String moduleName = runnerApp.getModuleName();//自己传递的名称
        // Destroys the old delegate first so that a second runApp does not leave two delegates
        // attached to the host.
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy();
        }
        reactDelegate = new AsyncReactDelegate(this.getActivity()
                ,UnpackEngineManager.getManager().getRNEngine(runnerApp).getReactNativeHost()
                , moduleName,params);
        reactDelegate.loadApp();
        FrameLayout mReactRootView = reactDelegate.getReactRootView();
        if(mReactRootView != null) {
            this.addView(mReactRootView);
            // The layout params are set after addView, and they make the root view fill this
            // layout in both directions.
            mReactRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        FragmentActivity activity = (FragmentActivity) context;
        // Each runApp call registers a new observer; each one removes itself on ON_DESTROY so the
        // destroyed activity is not kept registered.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_RESUME:
                        Log.d("RNBaseUnpackView", "onResume: ");
                        if(rnAppStarted  && reactDelegate != null) {
                            reactDelegate.onHostResume();
                        }
                        break;
                    case ON_PAUSE:
                        Log.d("RNBaseUnpackView", "onPause: ");
                        // Pauses only when the shared instance manager still holds this page's
                        // activity, so a page that has since taken over the engine is not paused
                        // by this one.
                        if (rnAppStarted && isActivityMatched()) {
                            try {
                                if (reactDelegate != null) {
                                    reactDelegate.onHostPause();
                                }
                            } catch (Throwable e) {
                                Log.d("RNBaseUnpackView", "onPause: Throwable");
                                e.printStackTrace();
                            }
                        }
                        break;
                    case ON_DESTROY:
                        Log.d("RNBaseUnpackView", "onDestroy: ");
                        if(reactDelegate != null) {
                            reactDelegate.onHostDestroy();
                        }
                        activity.getLifecycle().removeObserver(this);
                        break;
                }
            }
        });

        // Set after the observer and the root view are in place; an exception earlier in the
        // method leaves it false.
        rnAppStarted = true;

    }

}
