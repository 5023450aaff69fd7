package com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage;

/** Carries the answer of the other side of the JS bridge. */
public interface CallBackFunction {
    void onCallBack(String data);
}
