package com.talberel.lechengyi.utils.x5WebView.x5WithJsBridge.interfacePackage;

/** What the X5 page container shows: the page state and the load progress. */
public interface X5DoAction {
    void showStatusPage(String status);

    void updateProgress(int progress);
}
