/*
 * Subclasses React Native's ReactDelegate without adding behaviour: the constructor and loadApp
 * pass straight through to the parent implementation.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;

public class AsyncReactDelegate extends ReactDelegate {
    public AsyncReactDelegate(Activity activity, ReactNativeHost reactNativeHost, @Nullable String appKey, Bundle launchOptions) {
        super(activity, reactNativeHost, appKey, launchOptions);
    }

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
    }
}
