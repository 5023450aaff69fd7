/*
 * Adds no behaviour to WebView; the two-argument constructor is what lets a layout inflate it.
 */
package com.talberel.containerh5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 消息详情等页面使用的 WebView（在布局中声明）。
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
