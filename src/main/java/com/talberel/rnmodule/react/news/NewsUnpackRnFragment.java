/*
 * Hosts the React Native screen named new from the lcy-news bundle in a fragment built on
 * RNUnpackFragment. The arguments set by getInstance carry the module key, module name and bundle
 * path. bundlePath and getModuleName read them back and fall back to the same defaults when the
 * arguments or keys are absent. After the view is created, a hidden progress bar serves the
 * loading callbacks, and a listener passes activity results to React while the activity dispatches
 * them. The listener is removed in onDestroyView, and each resume or pause sends a container state
 * event to JavaScript.
 */
package com.talberel.rnmodule.react.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talberel.common.utils.StatusBarUtil;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.react.BundlePackageHelper;
import com.talberel.rnmodule.utils.Util;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lc.lib.rn.react.RNManagerHelper;
import com.lc.lib.rn.react.unpack.RNUnpackFragment;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.shopify.reactnativeperformance.ReactNativePerformance;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class NewsUnpackRnFragment extends RNUnpackFragment {

    /**
     * Null until onViewCreated builds it, so the loading methods guard against null.
     */
    public ProgressBar loadingBar;

    /**
     * Non-null only after a successful registration with the activity, and cleared in
     * onDestroyView.
     */
    private IActivityResultDispatch.OnActivityResultListener resultListener;


    /**
     * Stores lcy-news as the module key, new as the module name and a looked-up bundle path.
     * bundlePath returns the stored path in preference to a new lookup.
     */
    public static NewsUnpackRnFragment getInstance() {
        NewsUnpackRnFragment mRNFragment = new NewsUnpackRnFragment();

        Bundle bundle = new Bundle();
        String bundlePath = BundlePackageHelper.getBundlePathFromModuleKey("lcy-news", mRNFragment.getActivity());
        bundle.putString("moduleKey", "lcy-news");
        bundle.putString("moduleName", "new");
        bundle.putString("bundlePath", bundlePath);
        mRNFragment.setArguments(bundle);

        return mRNFragment;
    }


    /**
     * Called from onViewCreated, and the parameter is unused. Results are passed on only when the
     * React host already holds an instance, so one that arrives before React starts is dropped.
     */
    public void afterViewBind(Bundle savedInstanceState) {
        IActivityResultDispatch.OnActivityResultListener listener = new IActivityResultDispatch.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (UnpackReactApp.getReactApplication().getReactNativeHost().hasInstance()) {
                    UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager().
                            onActivityResult(NewsUnpackRnFragment.this.getActivity(), requestCode, resultCode, data);
                }
            }
        };

        // Registration needs an activity implementing IActivityResultDispatch. Without one,
        // results are not forwarded and resultListener stays null.
        if (getActivity() instanceof IActivityResultDispatch) {
            IActivityResultDispatch resultDispatch = (IActivityResultDispatch) getActivity();
            resultDispatch.addOnActivityResultListener(listener);
            resultListener = listener;
        }

    }

    @Override
    public String bundlePath() {

        // Missing arguments mean a fresh lookup from lcy-news. Otherwise the stored bundlePath is
        // used, and the lookup serves only as the default when that key is missing.
        if (getArguments() == null) {
            return BundlePackageHelper.getBundlePathFromModuleKey("lcy-news", getActivity());
        }

        return this.getArguments().getString("bundlePath", BundlePackageHelper.getBundlePathFromModuleKey("lcy-news", getActivity()));
    }

    @Override
    public void showLoading(String loadingText) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dismissLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }


    @Override
    public List<ReactPackage> getExtrasPackage() {
        return null;
    }

    @Override
    public String getModuleName() {
        // Returns new when there are no arguments or when moduleName was never stored.
        if (getArguments() == null) {
            return "new";
        }
        return this.getArguments().getString("moduleName", "new");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks app start for performance tracking before the base onCreate.
        ReactNativePerformance.onAppStarted();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a 30dp, centred, initially hidden bar to layout_content, after that layout gets its
        // status-bar margin.
        loadingBar = new ProgressBar(view.getContext());

        FrameLayout frameLayout = view.findViewById(R.id.layout_content);

        FragmentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is detached, since the margin helper needs
        // the activity.
        Objects.requireNonNull(activity);
        StatusBarUtil.Companion.setMargin(activity, frameLayout);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Util.dpToPx(getResources(), 30), Util.dpToPx(getResources(), 30));
        params.gravity = Gravity.CENTER;

        frameLayout.addView(loadingBar, params);

        loadingBar.setVisibility(View.GONE);

        afterViewBind(getArguments());
    }

    @Override
    public void onDestroyView() {
        // Unregistering keeps the activity from calling back into a fragment whose view is
        // destroyed. Clearing the field lets a later view register again.
        if (resultListener != null && getActivity() instanceof IActivityResultDispatch) {
            ((IActivityResultDispatch) getActivity()).removeOnActivityResultListener(resultListener);
        }
        resultListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final ReactInstanceManager getReactInstanceManager4() {

        return UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager();
    }

    /**
     * The state string is a fixed prefix plus type, for example
     * DHRNContainerStateChangeEventOnPause for OnPause. It is posted with the module name and
     * containerKey from getParams as DHRNContainerOnStateChange. Unlike the install video screen,
     * no moduleKey entry is added.
     */
    public final void sendStateEvent(String type) {
        WritableMap event = Arguments.createMap();
        String moduleName = getModuleName();
        event.putString("state", "DHRNContainerStateChangeEvent" + type);
        event.putString("moduleName", moduleName);
        event.putString("containerKey", this.getParams().getString("containerKey"));
        RNManagerHelper.getInstance().noticeRN(getReactInstanceManager4().getCurrentReactContext(), "DHRNContainerOnStateChange", event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both lifecycle events are sent after the base method has run.
        sendStateEvent("OnPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        sendStateEvent("OnResume");
    }
}
