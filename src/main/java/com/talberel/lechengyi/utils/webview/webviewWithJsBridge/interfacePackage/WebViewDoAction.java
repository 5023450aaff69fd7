package com.talberel.lechengyi.utils.webview.webviewWithJsBridge.interfacePackage;

/** What a web page container shows: the page state ("LOADING", "NORMAL", "ERROR") and the load progress. */
public interface WebViewDoAction {
    void showStatusPage(String status);

    void updateProgress(int progress);
}
