package com.talberel.lechengyi.utils.webview.webviewWithJsBridge.tools;

import android.webkit.WebViewClient;

import com.talberel.lechengyi.utils.webview.webviewWithJsBridge.BridgeWebView;

/** The WebViewClient of a BridgeWebView: pages load inside the view. */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
