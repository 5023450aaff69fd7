/*
 * One entry on the debug page: its action, title, description text, click listener and invoke
 * listener.
 */
package com.lc.debug.guide.model;

import android.view.View;

import com.lc.debug.guide.listener.InvokeListener;

/**
 * 添加到调试页面的方法
 */
public interface IFunction {

    String getAction();

    String getTitle();

    /**
     * 获取描述
     */
    String getValue();

    View.OnClickListener getListener();

    InvokeListener getInvokeListener();
}
