package com.lc.lib.rn.react;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.dispatch.callback.RNActionCallBack;
import com.lc.lib.rn.react.util.RNActivityHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The bridge from JS into the lcd:// protocols: JS passes a protocol URL and a callback, the URL
 * runs through ActionHelper on the main thread, and the result comes back once as the JSON
 * RNActionCallBack builds ({code:100,msg:"",data} or {code,msg,success:false}).
 */
public class DHBridgeNative extends ReactContextBaseJavaModule {

    public DHBridgeNative(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "DHBridgeNative";
    }

    @ReactMethod
    public void doAction(final String url, final Callback callback) {
        UiThreadUtil.runOnUiThread(() -> doAction(getCurrentActivity(), url, callback));
    }

    /**
     * A JS callback may be invoked only once, so later replies (a failure after a success) are
     * dropped. An URL no protocol takes is answered with -1001.
     */
    public static boolean doAction(Activity activity, String url, final Callback callback) {
        final AtomicBoolean replied = new AtomicBoolean(false);
        RNActionCallBack actionCallBack = new RNActionCallBack() {
            @Override
            public void callRectNative(String response) {
                if (callback != null && replied.compareAndSet(false, true)) {
                    callback.invoke(response);
                }
            }
        };
        Activity act = activity != null ? activity : RNActivityHelper.last();
        boolean handled;
        try {
            handled = ActionHelper.doAction(act, url, actionCallBack);
        } catch (Exception e) {
            Logs.rn.e(e, "doAction fail url=%s", url);
            handled = false;
        }
        if (!handled) {
            actionCallBack.onFail("-1001", "no protocol for " + url);
        }
        return handled;
    }
}
