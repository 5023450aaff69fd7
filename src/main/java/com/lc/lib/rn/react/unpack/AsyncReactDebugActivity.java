/*
 * Hosts a React Native page in debug mode whose bundle is loaded from a file path given in the
 * launch intent. onCreate stores the page parameters and builds a runner-app description, then
 * schedules a delayed loading-dismiss message and loads the script. On success, runApp points the
 * current React context at the bundle path, and initView starts the delegate. Until that point
 * rnAppStarted is false, so pause, resume and destroy are not forwarded to the delegate. Results
 * passed to setResult(int, Bundle) are cached under the intent's request id and emitted as an
 * RNEvent when the page finishes.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.IRunnerRnApp;
import com.lc.lib.rn.react.bean.RNEvent;
import com.lc.lib.rn.react.bean.RnRunningApp;
import com.lc.lib.rn.react.helper.RnCacheManager;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.util.DismissLoadingHandler;
import com.lc.stl.mvp.IActivityResultDispatch;

import java.util.List;

import unnamed.ActivityEnvHelper;

public abstract class AsyncReactDebugActivity extends FragmentActivity implements
        DefaultHardwareBackBtnHandler, PermissionAwareActivity, IReactPage, IActivityResultDispatch {
    /**
     * Built while the instance is being constructed, before onCreate runs, so an overriding
     * createReactActivityDelegate cannot rely on fields that are assigned later, such as
     * moduleName. The lifecycle, key and permission callbacks below forward to it.
     */
    public final AsyncActivityDebugDelegate delegate = createReactActivityDelegate();
    public String moduleName, moduleKey, grayFlag;
    public IRunnerRnApp runnerApp;
    /**
     * bundleLoaded records the result handed to the load listener. rnAppStarted turns true only in
     * initView, after delegate.onCreate, and gates the delegate's onPause, onResume and onDestroy.
     */
    public boolean bundleLoaded = false, rnAppStarted = false;
    public Handler dismissHandler;
    /**
     * Listeners added through addOnActivityResultListener; onActivityResult iterates over them
     * while holding this list's monitor.
     */
    public final List<OnActivityResultListener> resultListeners = new SafeList<>();

    @Override
    public void addOnActivityResultListener(OnActivityResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    public String bundlePath() {
        // Read from the launch intent on every call, so it returns null if the caller passed no
        // bundlePath extra.
        return getIntent().getStringExtra("bundlePath");
    }

    /**
     * Subclasses can override this method to provide a custom delegate.
     */
    public AsyncActivityDebugDelegate createReactActivityDelegate() {
        return new AsyncActivityDebugDelegate(this, resolveComponentName());
    }

    @Override
    public boolean debuggable() {
        return ActivityEnvHelper.debuggable(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The request id pairs with setResult(int, Bundle): whatever that method cached under this
        // key is sent as an RNEvent, and then the cache entry is removed.
        final String callKey = getIntent().getStringExtra("extra_request_id");
        Bundle resultBundle = (Bundle) RnCacheManager.getCache(callKey);
        RnEventManager.sendRnEvent(new RNEvent(callKey, resultBundle));
        RnCacheManager.remove(callKey);
    }

    @Override
    public Activity getActivity() {
        return this;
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

    @Nullable
    public String getMainComponentName() {
        // Returns the moduleName that initParams reads from the launch extras; it is null until
        // onCreate has run.
        return moduleName;
    }

    @Override
    public String getModuleKey() {
        return moduleKey;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    public final ReactInstanceManager getReactInstanceManager() {
        return delegate.getReactInstanceManager();
    }

    public final ReactNativeHost getReactNativeHost() {
        return delegate.getReactNativeHost();
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return runnerApp;
    }

    public void initParams(Bundle bundle) {
        // A missing bundle is replaced by an empty one, so the reads below yield null for
        // moduleKey and moduleName and the empty-string defaults for grayFlag, bundleVersion and
        // bundleHash.
        if (bundle == null) {
            bundle = new Bundle();
        }
        moduleKey = bundle.getString("moduleKey");
        moduleName = bundle.getString("moduleName");
        grayFlag = bundle.getString("grayFlag", "");
        String bundleVersion = bundle.getString("bundleVersion", "");
        String bundleHash = bundle.getString("bundleHash", "");
        // The runner app combines the keys above with bundlePath() from the intent and is flagged
        // as unpacked; when version and hash extras are absent, it is built with empty strings for
        // both.
        runnerApp = new RnRunningApp.Builder(moduleKey, moduleName, bundlePath())
                .bundleHash(bundleHash)
                .bundleVersion(bundleVersion)
                .unpack(true)
                .builder();
    }

    /**
     * Should be called when bundle ready
     */
    public void initView() {
        // Starts the delegate with no saved state, then marks the app started before resuming it,
        // so later onPause and onResume calls are forwarded too.
        delegate.onCreate(null);
        rnAppStarted = true;
        delegate.onResume();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isPageVisible() {
        return ActivityEnvHelper.isPageVisible(this);
    }

    public final void loadApp(String appKey) {
        try {
            // Any exception from the delegate is logged with the app key, and the page is then
            // closed through finish, which also emits the cached result event.
            delegate.loadApp(appKey);
        } catch (Exception e) {
            e.printStackTrace();
            Logs.rn.e("RN启动异常：appKey=" + appKey);
            finish();
        }
    }

    /**
     * 用于加载debug模式的bundle
     */
    public void loadScript(LoadScriptListener listener) {
        final String path = bundlePath();
        // Loads the bundle at bundlePath() into the catalyst instance of this page's
        // ReactNativeHost, using the module key.
        DebugUnpackScriptLoadHelper.loadScript(this, DebugUnpackScriptLoadHelper.getCatalystInstance(getReactNativeHost()), getModuleKey(), path, false);
        // The listener receives true whenever the load call above returns without throwing, and it
        // is called before loadScript returns.
        listener.onLoadComplete(true, path);
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the React delegate, then to each non-null registered listener, and
        // finally to the fragments.
        delegate.onActivityResult(requestCode, resultCode, data);
        synchronized (resultListeners) {
            for (OnActivityResultListener listener : resultListeners) {
                if (listener != null) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // Only visible fragments receive the result; hidden or null entries are just logged.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else {
                        Logs.rn.e("fragment is not visible ,tag=%s", fragment.getTag());
                    }
                } else {
                    Logs.rn.e("fragment is null");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only if no delegate exists.
        if (delegate != null) {
            delegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are added before getExtras is read, so the delegate's bundle and initParams
        // both see them; containerKey is this instance's hash code as a string.
        getIntent().putExtra("containerKey", hashCode() + "");
        getIntent().putExtra("nativeHost", ProtocolConfigManager.getInstance().getProtocolScheme().getScheme());
        delegate.setBundle(getIntent().getExtras());
        setContentView(R.layout.activity_react_native);
        initParams(getIntent().getExtras());
        dismissHandler = new DismissLoadingHandler(this);
        // Sends message 257 to the dismiss handler after 10 * 1000 ms, that is ten seconds;
        // onDestroy removes it if the page closes first.
        dismissHandler.sendEmptyMessageDelayed(257, 10 * 1000);
        // On a true result, runApp starts the page, and any exception it throws is posted to
        // RnExceptionHelper with code 17 instead of escaping onCreate.
        loadScript(new LoadScriptListener() {
            @Override
            public void onLoadComplete(boolean loadResult, String bundlePath) {
                bundleLoaded = loadResult;
                if (loadResult) {
                    try {
                        runApp(bundlePath);
                    } catch (Exception e) {
                       RnExceptionHelper.getInstance().postException(17,e);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (dismissHandler != null) {
            // The pending dismiss message is dropped and the handler released before the activity
            // is torn down.
            dismissHandler.removeMessages(257);
            dismissHandler = null;
        }
        super.onDestroy();
        // The delegate is destroyed only if initView ran, matching the gate in onPause and
        // onResume.
        if (rnAppStarted) {
            delegate.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate sees the key first, and the default activity handling runs only when it
        // returns false; the long-press and key-up handlers below follow the same pattern.
        return delegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return delegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return delegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // super.onNewIntent runs only when the delegate does not handle the intent.
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rnAppStarted) {
            delegate.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rnAppStarted) {
            delegate.onResume();
        }
    }

    @Override
    public void refreshUpdateRN(IBundleCache bundle) {
        ActivityEnvHelper.refreshUpdateRN(this, bundle);
    }

    @Override
    public void removeOnActivityResultListener(OnActivityResultListener listener) {
        resultListeners.remove(listener);
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        // Permission requests go through the delegate, which also receives their results in
        // onRequestPermissionsResult.
        delegate.requestPermissions(permissions, requestCode, listener);
    }

    /**
     * @see AsyncReactDebugActivity#loadScript(LoadScriptListener)
     */
    public void runApp(String bundlePath) {
        //仅用于debug模式
        DebugUnpackScriptLoadHelper.setJsBundleAssetPath(UnpackReactAppDebug.getReactApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), bundlePath);
        // Runs only after the current React context of UnpackReactAppDebug's host has been given
        // bundlePath as its bundle asset path.
        initView();
    }

    @Override
    public void setResult(int resultCode, Bundle data) {
        // Wraps the Bundle in an Intent for the standard activity result, and also caches it under
        // the request id so that finish can emit it as an RNEvent.
        setResult(resultCode, new Intent().putExtras(data));
        final String intentCacheKey = getIntent().getStringExtra("extra_request_id");
        RnCacheManager.putCache(intentCacheKey, data);
    }

    @Nullable
    public final String resolveComponentName() {
        // Delegates to getMainComponentName, which subclasses can override to supply the component
        // name.
        return getMainComponentName();
    }
}
