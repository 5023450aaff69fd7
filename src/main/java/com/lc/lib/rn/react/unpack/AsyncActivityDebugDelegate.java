package com.lc.lib.rn.react.unpack;

import android.app.Activity;

import com.facebook.react.ReactNativeHost;

/**
 * Delegate of the debug page: its host is the debug engine's.
 */
public class AsyncActivityDebugDelegate extends AsyncActivityDelegate {

    public AsyncActivityDebugDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return UnpackReactAppDebug.getReactApplication().getReactNativeHost();
    }
}
