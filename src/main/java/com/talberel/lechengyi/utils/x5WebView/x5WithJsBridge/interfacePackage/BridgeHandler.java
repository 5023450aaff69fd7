package com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage;

/** Native handler of a call from the page's JavaScript; function answers the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
