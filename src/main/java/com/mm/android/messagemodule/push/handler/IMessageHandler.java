package com.mm.android.messagemodule.push.handler;

/**
 * Acts on one push message (shows it, routes it, or drops it).
 */
public interface IMessageHandler {
    void doHandler();
}
