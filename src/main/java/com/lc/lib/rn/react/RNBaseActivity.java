/*
 * Hosts a React Native app full-screen inside a FragmentActivity. onCreate styles the status bar
 * and reads bundlePath and grayFlag from the intent extras, finishing at once if bundlePath is
 * empty. It then inflates the layout and runs beforeViewBind, bindView and afterViewBind in that
 * order: the first creates the root view and starts it on the instance manager, the second finds
 * the container, and the third attaches the root view to it. Lifecycle, back, menu-key,
 * activity-result and permission callbacks are forwarded to the instance manager. setResult caches
 * the result bundle under the intent's extra_request_id, and finish publishes that cache as an
 * RNEvent and removes it.
 */
package com.lc.lib.rn.react;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.bean.RNEvent;
import com.lc.lib.rn.react.helper.RnCacheManager;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.util.DismissLoadingHandler;
import com.lc.lib.ui.statusbar.IStatusBar;
import com.lc.lib.ui.statusbar.ImmersionBar;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactnative.maskedview.RNCMaskedViewPackage;

import unnamed.ActivityEnvHelper;

public abstract class RNBaseActivity extends FragmentActivity implements IReactPage, PermissionAwareActivity, DefaultHardwareBackBtnHandler, IActivityResultDispatch {
    public String bundlePath;
    public String moduleName;
    public ReactRootView reactRootView;
    public FrameLayout contentLayout;
    public String grayFlag;
    public ReactInstanceManager instanceManager;
    public Handler handler;
    public PermissionListener permissionListener;
    /**
     * Kept so onDestroy can unregister the exact listener added in beforeViewBind.
     */
    private ReactInstanceListener reactInstanceListener;
    /**
     * Callbacks are iterated in onActivityResult while synchronized on this list object.
     */
    public final List<OnActivityResultListener> activityResultListeners = new SafeList<>();

    @Override
    public void addOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.activityResultListeners.add(onActivityResultListener);
    }

    @Override
    public void removeOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.activityResultListeners.remove(onActivityResultListener);
    }


    public boolean needShake() {
        return false;
    }

    public void afterViewBind(View v, Bundle savedInstanceState) {
        // Relies on bindView having set contentLayout and beforeViewBind having created
        // reactRootView; if either is null, the exception is caught in onCreate and posted with
        // code 17.
        contentLayout.addView(reactRootView);
    }

    public void beforeViewBind(View v) {
        // A missing moduleName extra falls back to "rnapp".
        moduleName = getIntent().getStringExtra("moduleName");
        if (moduleName == null) {
            moduleName = "rnapp";
        }
        reactRootView = new ReactRootView(this);
        instanceManager = RNManagerHelper.getInstance().getManager(this);
        reactInstanceListener = new ReactInstanceListener(this);
        // The listener is removed again in onDestroy so the manager does not keep calling back
        // after this page is gone.
        instanceManager.addReactInstanceEventListener(reactInstanceListener);
        // containerKey and nativeHost are written into the intent before startReactApplication
        // because getIntent().getExtras() is what is handed to the JS app as its launch bundle.
        getIntent().putExtra("containerKey", hashCode());
        getIntent().putExtra("nativeHost", ProtocolConfigManager.getInstance().getProtocolScheme().getScheme());
        reactRootView.startReactApplication(instanceManager, moduleName, getIntent().getExtras());
        handler = new DismissLoadingHandler(this);
        // hide the loading view if it is still shown after 10 seconds
        handler.sendEmptyMessageDelayed(257, 10000L);
    }

    /**
     * Hook for subclasses, reached through ReactInstanceListener once the manager reports its
     * context is ready; empty by default.
     */
    public void onReactContextInitialized(ReactContext context) {
    }

    public void bindView(View v) {
        contentLayout = findViewById(R.id.layout_content);
    }

    public int getRootLayoutId() {
        return R.layout.activity_react_native;
    }

    public void initStatusBar() {
        // A missing or non-numeric statusBarStyle leaves color at -1, because parse errors are
        // swallowed.
        int color = -1;
        Bundle extras = getIntent().getExtras();
        // The navigation bar color and keyboard settings are applied on every launch, but only
        // take effect if bind() runs below.
        String str = extras == null ? "-1" : extras.getString("statusBarStyle", "-1");
        try {
            color = Integer.parseInt(str);
        } catch (Exception e) {
        }
        IStatusBar immersionBar = ImmersionBar.with(this);
        immersionBar.setNavigationBarColor(-1);
        immersionBar.setKeyboardEnable(false)
                .setSoftInputEnable(false);

        // -1 means no status bar style was requested
        if (color != -1) {
            // Worked cases: "3" or "4" sets the status bar color to 0xffffffff, "0" clears the
            // toolbar view, and "5" clears it and also goes full screen. Any other number still
            // reaches bind() with only the settings made above.
            switch (color) {
                case 3:
                case 4:
                    immersionBar.setStatusBarColor(0xffffffff);
                    break;
                case 0:
                    immersionBar.setToolBarView(null);
                    break;
                case 5:
                    immersionBar.setToolBarView(null);
                    immersionBar.setFullScreen();
                    break;
            }
            immersionBar.bind();
        }
    }

    @Override
    public boolean isPageVisible() {
        return ActivityEnvHelper.isPageVisible(this);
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
    public ILCReactEngine getEngine() {
        return ActivityEnvHelper.getEngine(this);
    }

    @Override
    public IRunnerRnApp getRunnerApp() {
        return ActivityEnvHelper.getRunnerApp(this);
    }


    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public String bundlePath() {
        return bundlePath;
    }

    @Override
    public abstract void showLoading(String tip);

    @Override
    public abstract void dismissLoading();

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        if (instanceManager != null) {
            // Runs after super.onPause so the manager sees the host pause once the activity has
            // paused.
            instanceManager.onHostPause(this);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (instanceManager != null) {
            // This activity is passed as both host and back-button handler, so JS can return the
            // back press through invokeDefaultOnBackPressed.
            instanceManager.onHostResume(this, this);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The delayed message is cancelled before anything else so it cannot fire against a
        // destroyed page.
        if (handler != null) {
            handler.removeMessages(257);
            handler = null;
        }
        super.onDestroy();
        if (reactRootView != null) {
            // Unmounting before the manager's onHostDestroy detaches this page's JS app from the
            // manager. The fields are then nulled so later callbacks see null and skip their
            // forwarding. If onCreate finished early, these fields are still null and this cleanup
            // is skipped.
            reactRootView.unmountReactApplication();
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
        }
        if (instanceManager != null) {
            if (reactInstanceListener != null) {
                instanceManager.removeReactInstanceEventListener(reactInstanceListener);
            }
            instanceManager.onHostDestroy(this);
        }
        reactInstanceListener = null;
        instanceManager = null;
        reactRootView = null;
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        if (instanceManager != null) {
            // When a manager exists, the back press goes to JS first; the system default only runs
            // if JS hands it back through invokeDefaultOnBackPressed.
            instanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @CallSuper
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the developer options dialog whenever a manager exists, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_MENU && instanceManager != null) {
            instanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super rather than this.onBackPressed, which would send the press back into the
        // manager and loop.
        super.onBackPressed();
    }


    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are delivered in a fixed order: the React manager first, then the registered
        // listeners, then the fragments.
        super.onActivityResult(requestCode, resultCode, data);
        if (instanceManager != null) {
            instanceManager.onActivityResult(this, requestCode, resultCode, data);
        }

        synchronized (this.activityResultListeners) {
            for (OnActivityResultListener listener : this.activityResultListeners) {
                if (listener != null) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> list = manager.getFragments();
        if (null != list) {
            // Only visible fragments receive the result; hidden or null entries are just logged,
            // so a fragment that is hidden at that moment misses it.
            for (Fragment f : list) {
                if (null != f) {
                    if (f.isVisible()) {
                        f.onActivityResult(requestCode, resultCode, data);
                    } else {
                        Logs.rn.e("fragment is not visible ,tag=%s", f.getTag());
                    }
                } else {
                    Logs.rn.e("fragment is null");
                }
            }
        }
    }


    @Override
    @TargetApi(23)
    public void requestPermissions(final String[] permissions,
                                   final int requestCode,
                                   final PermissionListener listener) {
        // Only one listener is kept, so a second request replaces the first before its result
        // arrives.
        this.permissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null) {
            // The listener is not cleared afterwards and will also receive results of later
            // requests made through ActivityCompat directly.
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void refreshUpdateRN(IBundleCache ibpath) {
        ActivityEnvHelper.refreshUpdateRN(this, ibpath);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setResult(int resultCode, Bundle extraData) {
        // Besides setting the Android result, the bundle is cached under extra_request_id so
        // finish can forward it as an event.
        setResult(resultCode, new Intent().putExtras(extraData));
        String requestId = getIntent().getStringExtra("extra_request_id");
        RnCacheManager.putCache(requestId, extraData);
    }

    @Override
    public void finish() {
        super.finish();
        String requestId = getIntent().getStringExtra("extra_request_id");
        // Runs after super.finish, including the early finish from onCreate when bundlePath is
        // empty. The cache entry is read, sent as an RNEvent and then removed, so each request id
        // is published once per finish.
        Bundle cacheData = (Bundle) RnCacheManager.getCache(requestId);
        RNEvent rnEvent = new RNEvent(requestId, cacheData);
        RnEventManager.sendRnEvent(rnEvent);
        RnCacheManager.remove(requestId);
    }

    public void initParam(Bundle bundle) {
        // bundlePath stays null when absent, which makes onCreate finish the activity; grayFlag
        // defaults to "".
        bundlePath = bundle.getString("bundlePath");
        grayFlag = bundle.getString("grayFlag", "");
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the status bar is configured before the fragment
        // machinery and content view are set up.
        initStatusBar();
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // An empty bundle lets initParam run without extras, which then leads to the early
            // finish.
            bundle = new Bundle();
        }
        initParam(bundle);
        if (TextUtils.isEmpty(bundlePath)) {
            finish();
            return;
        }
        View v = LayoutInflater.from(this).inflate(getRootLayoutId(), null, false);
        setContentView(v);
        try {
            beforeViewBind(v);
            bindView(v);
            afterViewBind(v, savedInstanceState);
        } catch (Exception e) {
            // Any exception from the three bind steps is reported with code 17 instead of
            // crashing, leaving the inflated but possibly empty layout on screen.
            RnExceptionHelper.getInstance().postException(17, e);
        }
    }

    @Override
    public String getGrayFlag() {
        return grayFlag;
    }

    @Override
    public String getModuleKey() {
        String key = getIntent().getStringExtra("moduleKey");
        // Returns "" rather than null when no moduleKey extra is present.
        return key == null ? "" : key;
    }

    @CallSuper
    @Override
    public List<ReactPackage> getExtrasPackage() {
        // Annotated @CallSuper so subclasses add their packages to this base list instead of
        // replacing it.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new RNGestureHandlerPackage());
        packages.add(new SafeAreaContextPackage());
        packages.add(new ReanimatedPackage());
        packages.add(new RNCMaskedViewPackage());
        packages.add(new NativePackage());
        packages.add(new RNScreensPackage());
        return packages;
    }

    /**
     * Static and holding only a weak reference, so the listener registered on the instance manager
     * does not keep the activity reachable; once the activity is collected, callbacks are ignored.
     */
    public static class ReactInstanceListener implements ReactInstanceManager.ReactInstanceEventListener {
        public WeakReference<RNBaseActivity> activityRef;

        public ReactInstanceListener(RNBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReactContextInitialized(ReactContext context) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().onReactContextInitialized(context);
            }
        }
    }
}
