/*
 * A parsed push message that can also act as its own handler through IMessageHandler and can be
 * serialized.
 */
package com.mm.android.messagemodule.push.bean;

import com.mm.android.messagemodule.push.handler.IMessageHandler;

import java.io.Serializable;

public interface IPushMessage extends IMessageHandler, Serializable {
    String getMsgId();

    String msg();

    long time();

    String msgLaunchImage();

    String title();

    String msgSource();

    String msgType();

    /**
     * PushChannelManager uses this to choose between the notification path and the direct-routing
     * path.
     */
    boolean showNotice();

    String skip();

    Alert getAlert();
}
