package com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.tools;

import com.talberel.lechengyi.utils.x5WebView.CommonX5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** The WebViewClient of a CommonX5WebView: gives every loaded page the JS bridge. */
public class X5BridgeWebViewClient extends WebViewClient {
    protected final CommonX5WebView webView;

    public X5BridgeWebViewClient(CommonX5WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
