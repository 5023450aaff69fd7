package com.talberel.lechengyi.utils.webview.webviewWithJsBridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The system WebView base of the app's web pages: every constructor ends in initWebView, where a
 * subclass sets up its settings and clients.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public void initWebView() {
    }
}
