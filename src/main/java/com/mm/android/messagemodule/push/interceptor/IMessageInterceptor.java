package com.mm.android.messagemodule.push.interceptor;

/**
 * Registered by class; built with a public constructor taking the IPushMessage. True takes the message, so no
 * other handling follows.
 */
public interface IMessageInterceptor {
    boolean interceptNotifyMessage();
}
