package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.lc.lib.rn.react.IReactPage;

/**
 * ReactActivityDelegate for a page that runs on a shared unpack engine: the host comes from the
 * page's engine (not from the Application), and the launch options are the page's extras.
 */
public class AsyncActivityDelegate extends ReactActivityDelegate {
    public final Activity activity;
    public Bundle bundle;

    public AsyncActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getLaunchOptions() {
        return bundle;
    }

    public ILCReactEngine getEngine() {
        return ((IReactPage) activity).getEngine();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return getEngine().getReactNativeHost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
