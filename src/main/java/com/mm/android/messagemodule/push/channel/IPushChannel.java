package com.mm.android.messagemodule.push.channel;

import android.app.Application;

import com.mm.android.messagemodule.push.listener.OnMessageArrivedListener;

/**
 * One way pushes reach the app (the cloud push, a phone maker's channel). PushChannelManager keys channels by
 * name and gives each the shared arrival listener.
 */
public interface IPushChannel {
    void init(Application app);

    void addOnMessageArriveListener(OnMessageArrivedListener listener);

    String getChannelName();
}
