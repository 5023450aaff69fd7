/*
 * React Native page that loads its script through an engine and then starts the React view. It
 * forwards lifecycle, key, permission and activity-result calls to an AsyncActivityDelegate.
 * onCreate fills the intent extras and runningApp, schedules a loading message, registers the page
 * under its request id and loads the script. A successful load calls runApp, then initView, which
 * sets rnAppStarted, and later lifecycle forwarding depends on that flag. setResult caches the
 * result Bundle under the request id, and finish sends it through RnEventManager. refreshUpdateRN
 * repeats the load with a new bundle path.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.RNPageHelper;
import com.lc.lib.rn.react.bean.RNEvent;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.constants.Extras;
import com.lc.lib.rn.react.helper.RnCacheManager;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.listener.IRnExceptionHandler;
import com.lc.lib.rn.react.util.DismissLoadingHandler;
import com.lc.lib.ui.statusbar.IStatusBar;
import com.lc.lib.ui.statusbar.ImmersionBar;
import com.lc.stl.mvp.IActivityResultDispatch;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.ActivityEnvHelper;

/**
 * 该类作为RN页面，内部封装ReactActivityDelegate作为RN的责任链节点
 */
public abstract class AsyncReactActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity, IReactPage, IActivityResultDispatch {
    /**
     * startLoading sends the refresh message after 10 seconds and onDestroy removes it.
     * DismissLoadingHandler decides what either message does.
     */
    private static final int MSG_RERESH_APP = 257;
    private static final int MSG_SHOW_LOADING = 258;
    /**
     * startLoading creates this handler and stopLoading dereferences it, so stopLoading must not
     * run before startLoading. onDestroy sets it to null.
     */
    public Handler loadingHandler;
    /**
     * Created in the constructor, so every lifecycle, key and permission override can use it from
     * the start.
     */
    public final AsyncActivityDelegate delegate;
    /**
     * initParams builds this from the intent extras. Both loadScript variants use it, so
     * initParams must run before them.
     */
    public IRunnerRnApp runningApp;
    public String grayFlag;
    public String moduleName;
    public String moduleKey;
    /**
     * Set from the result of the first load in onCreate. forceBundleLoaded holds the result of
     * refreshUpdateRN.
     */
    public boolean bundleLoaded = false;
    public boolean forceBundleLoaded = false;
    /**
     * Only initView sets this, right after delegate.onCreate. onResume, onPause and onDestroy
     * forward to the delegate only while it is true, so a page whose load failed never drives the
     * delegate's lifecycle.
     */
    public boolean rnAppStarted = false;
    /**
     * The key under which this page is registered with RNPageHelper. onDestroy removes that
     * registration.
     */
    public String requestId;

    /**
     * Notified in onActivityResult while holding the list's own lock.
     */
    public final List<OnActivityResultListener> activityResultListeners
            = new SafeList<>();


    public AsyncReactActivity() {
        // moduleName has not been set yet, because initParams runs later in onCreate. The base
        // getMainComponentName therefore gives the delegate null unless a subclass overrides it.
        this.delegate = this.createReactActivityDelegate();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the platform back handling directly, skipping the onBackPressed override below,
        // which routes to the delegate.
        super.onBackPressed();
    }

    public void initStatusBar() {
        // The extra defaults to "-1", and a non-numeric value also leaves -1. In that case bind is
        // never called, so the settings below are not applied.
        String statusBarTheme = getIntent().getExtras().getString("statusBarStyle", "-1");
        int statusBarTheme_int = -1;
        try {
            statusBarTheme_int = Integer.parseInt(statusBarTheme);
        } catch (Exception ignored) {

        }
        IStatusBar immersionBar = ImmersionBar.with(this);
        immersionBar.setNavigationBarColor(-1)
                .setKeyboardEnable(false)
                .setSoftInputEnable(false);
        if (statusBarTheme_int != -1) {
            // For example, "5" clears the tool bar view and goes full screen. Values 1, 2 or 7
            // change nothing further but still bind.
            switch (statusBarTheme_int) {
                case 0:
                    immersionBar.setToolBarView(null);
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                case 4:
                    immersionBar.setStatusBarColor(-1);
                    break;
                case 5:
                    immersionBar.setToolBarView(null);
                    immersionBar.setFullScreen();
                    break;
                default:
            }
            immersionBar.bind();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The status bar is configured before super.onCreate.
        initStatusBar();
        super.onCreate(savedInstanceState);

        // Both extras are written before delegate.setBundle because Intent.getExtras returns a
        // copy. Extras added later would not reach the delegate.
        getIntent().putExtra(Extras.EXTRA_PAGE_ID, "" + this.hashCode());
        getIntent().putExtra(Extras.EXTRA_SCHEME, ProtocolConfigManager.getInstance().getProtocolScheme().getScheme());

        delegate.setBundle(getIntent().getExtras());

        setContentView(R.layout.activity_react_native);

        // Must come before loadScript, which reads runningApp.
        initParams(getIntent().getExtras());

        // Must come before any path that calls stopLoading, which needs loadingHandler.
        startLoading();

        requestId = getIntent().getStringExtra(Extras.EXTRA_REQUEST_ID);
        RNPageHelper.getInstance().putReactPage(requestId, this);

        // The base loadScript reports success as soon as the engine call returns, so only
        // overrides reach the failure branch. On failure the loading view is dismissed and
        // rnAppStarted stays false.
        loadScript(new LoadScriptListener() {
            @Override
            public void onLoadComplete(boolean isSuccess, String bundlePath) {
                bundleLoaded = isSuccess;
                if (isSuccess) {
                    try {
                        runApp(bundlePath);
                    } catch (Exception e) {
                        // An exception from runApp is reported as a context-creation exception,
                        // and loading is stopped so the indicator does not stay up.
                        RnExceptionHelper.getInstance().postException(IRnExceptionHandler.TYPE_CREATE_CONTEXT_EXCEPTION, e);
                        stopLoading();
                    }
                } else {
                    stopLoading();
                }
            }
        });
    }

    public final void startLoading() {
        // Each call creates a new handler. The loading message is sent after 800 ms, so a load
        // that calls stopLoading within 800 ms never shows it.
        loadingHandler = new DismissLoadingHandler(this);
        Message mMsg = new Message();
        mMsg.what = MSG_SHOW_LOADING;
        mMsg.obj = "加载中";
        loadingHandler.sendMessageDelayed(mMsg, 800);
        loadingHandler.sendEmptyMessageDelayed(MSG_RERESH_APP, 10 * 1000);
    }

    public final void stopLoading() {
        // Only the pending show message is removed. The refresh message stays queued until
        // onDestroy.
        loadingHandler.removeMessages(MSG_SHOW_LOADING);
        dismissLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish. It fetches the Bundle that setResult cached, or null if
        // setResult was never called, sends it to the receiver registered under the request id,
        // and clears the cache entry.
        String requestId = getIntent().getStringExtra(Extras.EXTRA_REQUEST_ID);
        Object rnResult = RnCacheManager.getCache(requestId);
        RnEventManager.sendRnEvent(new RNEvent(requestId, (Bundle) rnResult));
        RnCacheManager.remove(requestId);
    }

    /**
     * 如果准备好，加载RNRootView则显示
     */
    public void initView() {
        // The delegate is created with a null state and resumed here directly, because onResume
        // only forwards to it once rnAppStarted is true.
        this.delegate.onCreate((Bundle) null);
        rnAppStarted = true;
        stopLoading();
        this.delegate.onResume();
    }

    public void loadApp(String appKey) {
        this.delegate.loadApp(appKey);
    }

    public void runApp(String bundlePath) {
        // When a React context already exists it is pointed at the new bundle path. A null context
        // skips that step and only starts the view.
        ReactContext reactContext = this.delegate.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            UnpackScriptLoadHelper.setJsBundleAssetPath(reactContext, bundlePath);
        }
        this.initView();
    }

    /**
     * 需要重写加载完脚本操作，按照不同的脚本加载策略，实现该方法，在加载策略完成后，调用runApp(bundlePath)
     *
     * @param loadScriptListener
     * @param bundlePath
     */
    public void loadScript(LoadScriptListener loadScriptListener, String bundlePath) {
        // The path is set on runningApp before the engine call so the engine loads the new bundle.
        // refreshUpdateRN uses this overload.
        runningApp.setBundlePath(bundlePath);
        this.delegate.getEngine().loadScript(this, runningApp, false);
        loadScriptListener.onLoadComplete(true, bundlePath);
    }

    /**
     * 停止指定页面的加载提示
     */
    public static void stopLoadingFor(AsyncReactActivity reactActivity) {
        // Static helper that stops another page's loading indicator.
        reactActivity.stopLoading();
    }

    /**
     * 实现该方法初始化，所需的脚本地址，语言地址
     */
    public void loadScript(LoadScriptListener loadScriptListener) {
        // Uses the bundle path initParams already placed in runningApp, and reports the intent's
        // bundlePath to the listener.
        this.delegate.getEngine().loadScript(this, runningApp, false);
        loadScriptListener.onLoadComplete(true, bundlePath());
    }

    public AsyncActivityDelegate createReactActivityDelegate() {
        // Called from the constructor, so overrides run before any field set in onCreate is
        // available.
        return new AsyncActivityDelegate(this, this.getMainComponentName());
    }

    @Nullable
    public String getMainComponentName() {
        return this.moduleName;
    }

    @Override
    public String bundlePath() {
        // Read from the intent on every call, so it reflects the intent's current extras.
        return getIntent().getStringExtra(Extras.EXTRA_BUNDLE_PATH);
    }

    @Override
    public boolean debuggable() {
        return ActivityEnvHelper.debuggable(this);
    }

    @Override
    public ILCReactEngine getEngine() {
        return ActivityEnvHelper.getEngine(this);
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    @Override
    public String getLanguage() {
        return ActivityEnvHelper.getLanguage(this);
    }

    @Override
    public String getModuleKey() {
        return moduleKey;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return runningApp;
    }

    public void initParams(Bundle paramBundle) {
        // A null bundle is replaced with an empty one. moduleKey and moduleName then become null,
        // and grayFlag, version and hash become "".
        if (paramBundle == null) {
            paramBundle = new Bundle();
        }
        moduleKey = paramBundle.getString(Extras.EXTRA_MODULE_KEY);
        moduleName = paramBundle.getString(Extras.EXTRA_MODULE_NAME);
        grayFlag = paramBundle.getString(Extras.EXTRA_GRAY_FLAG, "");
        String bundleVersion = paramBundle.getString(Extras.EXTRA_BUNDLE_VERSION, "");
        String bundleHash = paramBundle.getString(Extras.EXTRA_BUNDLE_HASH, "");
        // Built with unpack set to true and the intent's bundle path.
        runningApp = new RnRunningApp.Builder(moduleKey, moduleName, bundlePath())
                .bundleVersion(bundleVersion)
                .grayFlag(grayFlag)
                .bundleHash(bundleHash)
                .unpack(true)
                .builder();

    }

    @Override
    public boolean isPageVisible() {
        return ActivityEnvHelper.isPageVisible(this);
    }

    public final ReactNativeHost getReactNativeHost() {
        return this.delegate.getReactNativeHost();
    }

    public final ReactInstanceManager getReactInstanceManager() {
        return this.delegate.getReactInstanceManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initView has run delegate.onCreate.
        if (rnAppStarted) {
            this.delegate.onResume();
        }
    }

    // 通过反射检查ReactInstanceManager当前持有的Activity是否为本页面
    public final boolean isOwnerActivity(AsyncActivityDelegate delegate) {
        // Returns true when the delegate, host or manager is missing or when the reflection fails.
        // It returns false only when the value read differs from this activity.
        boolean isPaused = true;
        if (delegate != null
                && delegate.getReactNativeHost() != null
                && delegate.getReactNativeHost().getReactInstanceManager() != null) {
            ReactInstanceManager mReactInstanceManager = delegate.getReactNativeHost().getReactInstanceManager();
            try {
                // The declared field q is read reflectively and cast to Activity. A missing field
                // or failed cast falls into the catch and leaves the result true.
                Field field = ReactInstanceManager.class.getDeclaredField("q");
                field.setAccessible(true);
                Activity currentActivity = (Activity) field.get(mReactInstanceManager);
                if (currentActivity != this) {
                    isPaused = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isPaused;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rnAppStarted) {
            try {
                // The delegate pauses only when isOwnerActivity is true. Any exception is
                // swallowed so the activity's pause still completes.
                if (isOwnerActivity(this.delegate)) {
                    this.delegate.onPause();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // The refresh message is removed and the handler dropped before super.onDestroy.
        if (loadingHandler != null) {
            loadingHandler.removeMessages(MSG_RERESH_APP);
            loadingHandler = null;
        }
        super.onDestroy();
        // The delegate is destroyed only if initView created it.
        if (rnAppStarted) {
            this.delegate.onDestroy();
        }
        RNPageHelper.getInstance().removePage(requestId);
        // Every page destroy cancels the "protocol_mqtt_request" task group through TaskHelper.
        TaskHelper.cancelGroup("protocol_mqtt_request");
    }

    public void onBackPressed() {
        // Back presses go to the delegate. super handles them only when no delegate exists.
        if (this.delegate != null) {
            this.delegate.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate handles the event first. super still runs when the delegate returns false.
        boolean isChanged = this.delegate.onKeyDown(keyCode, event);
        return isChanged || super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isChanged = this.delegate.onKeyUp(keyCode, event);
        return isChanged || super.onKeyUp(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean isChanged = this.delegate.onKeyLongPress(keyCode, event);
        return isChanged || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // super runs only when the delegate reports that it did not handle the intent.
        if (!this.delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }

    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go first to super, then to the delegate, then to each non-null registered
        // listener, and last to the fragments.
        super.onActivityResult(requestCode, resultCode, data);
        this.delegate.onActivityResult(requestCode, resultCode, data);
        synchronized (activityResultListeners) {
            for (OnActivityResultListener activityResultListener : activityResultListeners) {
                if (activityResultListener != null) {
                    activityResultListener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // Only visible fragments receive the result. Null or hidden fragments are logged and
        // skipped.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment == null) {
                    Logs.rn.e("fragment is null");
                } else {
                    if (fragment.isVisible()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else {
                        Logs.rn.e("fragment is not visible ,tag=%s", fragment.getTag());
                    }
                }
            }
        }

    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Permission requests and their results go through the delegate so React Native permission
        // listeners are notified.
        this.delegate.requestPermissions(permissions, requestCode, listener);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void refreshUpdateRN(IBundleCache bundleCache) {
        // Loads from the cache's bundle path and restarts the app through runApp. Unlike onCreate,
        // a failure here does not stop the loading indicator.
        loadScript(new LoadScriptListener() {
            @Override
            public void onLoadComplete(boolean isSuccess, String bundlePath) {
                forceBundleLoaded = isSuccess;
                if (isSuccess) {
                    try {
                        runApp(bundlePath);
                    } catch (Exception e) {
                        RnExceptionHelper.getInstance().postException(IRnExceptionHandler.TYPE_CREATE_CONTEXT_EXCEPTION, e);
                    }
                }
            }
        }, bundleCache.getBundlePath());
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // Sets the platform result and also caches the Bundle under the request id, which finish
        // later sends to the waiting receiver.
        this.setResult(resultCode, new Intent().putExtras(bundle));
        RnCacheManager.putCache(getIntent().getStringExtra(Extras.EXTRA_REQUEST_ID), bundle);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void addOnActivityResultListener(OnActivityResultListener listener) {
        // Listeners registered here are called from onActivityResult.
        activityResultListeners.add(listener);
    }

    @Override
    public void removeOnActivityResultListener(OnActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }
}
