/*
 * Listener with one no-argument method for success and one for failure.
 */
package com.zenlenix.ipc.listener;

/**
 * 服务端启动结果
 */
public interface OnSocketServerClientListener {
    void onSuccess();

    void onError();
}
