package com.zenlenix.ipc.listener;

/**
 * Result of a server send: 1 sent, 0 no such route or connection, -1 the connection failed.
 */
public interface OnServerCallback {
    void onCallback(int code);
}
