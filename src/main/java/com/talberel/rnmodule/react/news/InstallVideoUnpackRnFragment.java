/*
 * Hosts the InstallVideoList React Native screen from the lcy-news bundle in a fragment built on
 * RNUnpackFragment. getInstance stores the module key, module name and bundle path as arguments.
 * bundlePath and getModuleName read those values back and fall back to the same defaults when the
 * arguments or keys are missing. onViewCreated adds a small progress bar for the loading callbacks
 * and registers a listener that passes activity results to the React instance manager.
 * onDestroyView removes that listener, and onResume and onPause report container state changes to
 * the JavaScript side.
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

public class InstallVideoUnpackRnFragment extends RNUnpackFragment {

    /**
     * Created in onViewCreated and null before then, which is why showLoading and dismissLoading
     * check it first.
     */
    public ProgressBar loadingBar;

    /**
     * Set only when the host activity accepted the listener, so onDestroyView knows whether there
     * is anything to unregister.
     */
    private IActivityResultDispatch.OnActivityResultListener resultListener;


    /**
     * Fixes module key lcy-news and module name InstallVideoList in the arguments and also stores
     * a resolved bundle path, which bundlePath prefers over a fresh lookup.
     */
    public static InstallVideoUnpackRnFragment getInstance() {
        InstallVideoUnpackRnFragment mRNFragment = new InstallVideoUnpackRnFragment();

        Bundle bundle = new Bundle();
        String bundlePath = BundlePackageHelper.getBundlePathFromModuleKey("lcy-news", mRNFragment.getActivity());
        bundle.putString("moduleKey", "lcy-news");
        bundle.putString("moduleName", "InstallVideoList");
        bundle.putString("bundlePath", bundlePath);
        mRNFragment.setArguments(bundle);

        return mRNFragment;
    }


    /**
     * Runs at the end of onViewCreated and ignores its parameter. The listener passes a result on
     * only while the React host already has an instance, so a result that arrives before React is
     * running is dropped.
     */
    public void afterViewBind(Bundle savedInstanceState) {
        IActivityResultDispatch.OnActivityResultListener listener = new IActivityResultDispatch.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (UnpackReactApp.getReactApplication().getReactNativeHost().hasInstance()) {
                    UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager().
                            onActivityResult(InstallVideoUnpackRnFragment.this.getActivity(), requestCode, resultCode, data);
                }
            }
        };

        // If the activity does not implement IActivityResultDispatch, nothing is registered,
        // resultListener stays null and activity results never reach React.
        if (getActivity() instanceof IActivityResultDispatch) {
            IActivityResultDispatch resultDispatch = (IActivityResultDispatch) getActivity();
            resultDispatch.addOnActivityResultListener(listener);
            resultListener = listener;
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the activity from holding and calling a fragment whose view is
        // gone. The field is cleared in every case, so a recreated view registers a fresh
        // listener.
        if (resultListener != null && getActivity() instanceof IActivityResultDispatch) {
            ((IActivityResultDispatch) getActivity()).removeOnActivityResultListener(resultListener);
        }
        resultListener = null;
        super.onDestroyView();
    }

    @Override
    public String bundlePath() {

        // With no arguments, the path is looked up from the lcy-news key. With arguments, the
        // stored path wins, and the lookup is used only when the bundlePath key is absent. The
        // lookup is still evaluated as the default.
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
        // Falls back to InstallVideoList both when there are no arguments and when the moduleName
        // key is missing.
        if (getArguments() == null) {
            return "InstallVideoList";
        }
        return this.getArguments().getString("moduleName", "InstallVideoList");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The performance start mark is recorded before the base onCreate runs.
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
        // The bar is 30dp square, centred in layout_content and hidden at first. The status-bar
        // margin is applied to that layout first.
        loadingBar = new ProgressBar(view.getContext());

        FrameLayout frameLayout = view.findViewById(R.id.layout_content);

        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment has no activity, because the status-bar
        // margin needs one.
        Objects.requireNonNull(activity);
        StatusBarUtil.Companion.setMargin(activity, frameLayout);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Util.dpToPx(getResources(), 30), Util.dpToPx(getResources(), 30));
        params.gravity = Gravity.CENTER;

        frameLayout.addView(loadingBar, params);

        loadingBar.setVisibility(View.GONE);

        afterViewBind(getArguments());
    }

    public final ReactInstanceManager getReactInstanceManager3() {

        return UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Builds the state string from a fixed prefix plus type. For example, OnResume gives
     * DHRNContainerStateChangeEventOnResume. The map is posted as DHRNContainerOnStateChange to
     * the current React context, and containerKey is read from the base class's getParams.
     */
    public final void sendStateEvent(String type) {
        WritableMap event = Arguments.createMap();
        String moduleName = getModuleName();
        event.putString("state", "DHRNContainerStateChangeEvent" + type);
        event.putString("moduleName", moduleName);
        event.putString("moduleKey", "InstallVideoList");
        event.putString("containerKey", this.getParams().getString("containerKey"));
        RNManagerHelper.getInstance().noticeRN(getReactInstanceManager3().getCurrentReactContext(), "DHRNContainerOnStateChange", event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported after the base onPause, and resume after the base onResume.
        sendStateEvent("OnPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        sendStateEvent("OnResume");
    }
}
