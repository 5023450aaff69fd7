/*
 * A pair of calls that turn the shake event on and off.
 */
package com.lc.debug.guide.provider;

/**
 * 控制开启启动和关闭的摇动事件
 */
public interface IShakeHelper {
    void start();

    void stop();
}
