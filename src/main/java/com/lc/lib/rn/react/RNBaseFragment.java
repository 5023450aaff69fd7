/*
 * Hosts a React Native app inside a Fragment. onAttach obtains the instance manager and creates a
 * MyHandler. onViewCreated then runs initParams, beforeViewBind, bindView, showLoading and
 * afterViewBind, reporting any exception with code 17, and schedules message 257, which MyHandler
 * turns into dismissLoading. Lifecycle and activity results are forwarded to the manager with the
 * host activity, and analytics tracking hooks run on visibility changes.
 */
package com.lc.lib.rn.react;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.lc.lib.dispatch.ProtocolConfigManager;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactnative.maskedview.RNCMaskedViewPackage;

import unnamed.ActivityEnvHelper;

public abstract class RNBaseFragment extends Fragment implements IReactPage, DefaultHardwareBackBtnHandler {
    public ReactRootView reactRootView;
    public FrameLayout contentLayout;
    public Handler handler;
    public ReactInstanceManager instanceManager;

    public abstract void beforeViewBind(View v);

    public abstract void afterViewBind(Bundle bundle);

    @CallSuper
    public void bindView(View v) {
        // A root view left from an earlier view creation is unmounted before being replaced, so
        // the old app is not kept running against the manager.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        contentLayout = v.findViewById(R.id.layout_content);
        reactRootView = new ReactRootView(v.getContext());
        reactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                // Forwards to the overridable hook once the new root view is attached to a React
                // instance.
                onAttachedReactInstance(reactRootView);
            }
        });
        // Falls back to "rnapp" when the subclass returns a null or empty module name.
        String moduleName = TextUtils.isEmpty(getModuleName()) ? "rnapp" : getModuleName();
        // Runs after beforeViewBind, so getParams sees any arguments the subclass prepared there.
        reactRootView.startReactApplication(instanceManager, moduleName, getParams());
        contentLayout.addView(reactRootView);
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onAttachedReactInstance(ReactRootView rootView) {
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
    public abstract String bundlePath();

    @Override
    public abstract String getModuleName();

    @Override
    public abstract void showLoading(String tip);

    public abstract void initParams(Bundle bundle);

    public Bundle getParams() {
        // When arguments exist, containerKey and nativeHost are written into the fragment's own
        // arguments bundle rather than a copy.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        if (getActivity() != null) {
            // containerKey is the host activity's hashCode stored as a string, and it is omitted
            // while detached.
            args.putString("containerKey", getActivity().hashCode() + "");
        }
        args.putString("nativeHost", ProtocolConfigManager.getInstance().getProtocolScheme().getScheme());
        return args;
    }

    @Override
    public String getGrayFlag() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return "";
        }
        // Returns "" both when there are no arguments and when the key is absent.
        String grafFlag = getArguments().getString("grayFlag", "");
        return grafFlag != null ? grafFlag : "";
    }

    @Override
    public String getModuleKey() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return "";
        }
        String key = getArguments().getString("moduleKey", "");
        return key != null ? key : "";
    }

    @Override
    public abstract void dismissLoading();

    @CallSuper
    @Override
    public List<ReactPackage> getExtrasPackage() {
        // Annotated @CallSuper so subclasses extend this package list instead of replacing it.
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


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The manager and handler are created on attach, before onViewCreated needs them for
        // bindView and the delayed dismissal.
        instanceManager = RNManagerHelper.getInstance().getManager(this);
        handler = new MyHandler(this);
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (instanceManager != null) {
            // The result is forwarded with the host activity; if the fragment is detached,
            // getActivity() returns null.
            instanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_react_native, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The order matters: parameters are read before the subclass prepares views, the root
            // view is bound, loading is shown, and only then is afterViewBind run.
            initParams(getArguments());
            beforeViewBind(view);
            bindView(view);
            showLoading("");
            afterViewBind(getArguments());
        } catch (Exception e) {
            RnExceptionHelper.getInstance().postException(17, e);
        }
        // hide the loading view if it is still shown after 10 seconds
        handler.sendEmptyMessageDelayed(257, 10000L);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // onHostPause is skipped while detached, since it needs the host activity.
        if (instanceManager != null && getActivity() != null) {
            instanceManager.onHostPause(getActivity());

        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (instanceManager != null) {
            instanceManager.onHostResume(getActivity(), this);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // The pending dismissal is cancelled first so MyHandler cannot call dismissLoading on
            // a destroyed fragment.
            handler.removeMessages(257);
            handler = null;
        }
        super.onDestroy();
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
        }
        if (instanceManager != null) {
            // Unlike the activity host, no instance event listener is removed here, since this
            // class registers none.
            instanceManager.onHostDestroy(getActivity());
        }
        instanceManager = null;
        reactRootView = null;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Hands the back press to the host activity's default handling while attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void refreshUpdateRN(IBundleCache ibpath) {
        ActivityEnvHelper.refreshUpdateRN(this, ibpath);
    }

    @Override
    public void setResult(int resultCode, Bundle extraData) {
        if (getActivity() != null) {
            // Sets the result only on the host activity; nothing is cached under a request id
            // here.
            getActivity().setResult(resultCode, new Intent().putExtras(extraData));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {

        super.setUserVisibleHint(isUserVisible);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isUserVisible);

    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean isHidden) {

        super.onHiddenChanged(isHidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, isHidden);

    }

    public static class MyHandler extends Handler {

        /**
         * A weak reference, so a pending delayed message does not keep the page reachable; if the
         * page has been collected, the message does nothing.
         */
        public WeakReference<IReactPage> pageRef;

        public MyHandler(IReactPage page) {
            pageRef = new WeakReference<IReactPage>(page);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what value 257 is handled; every other message is ignored.
            switch (msg.what) {
                case 257:
                    IReactPage page = pageRef.get();
                    if (page != null) {
                        page.dismissLoading();
                    }
                    break;
            }
        }
    }
}
