/*
 * Single-method callback with no arguments.
 */
package com.lc.lib.rn.react.listener;

//解包初始化
public interface IRnInitListener {
    void onUnpackReactInit();
}
