package com.mm.android.messagemodule.push.services;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.mm.android.messagemodule.push.channel.impl.AliyunChannel;
import com.mm.android.messagemodule.push.listener.IMessageReceiverListener;

/**
 * Receives the cloud push's pass-through messages and hands them to AliyunChannel. A message that comes before
 * the channel is set up (InitManager period 2) is dropped.
 */
public class AliyunChannelPushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        IMessageReceiverListener listener = AliyunChannel.getListener();
        if (listener != null) {
            listener.messageArrived(message.getTitle(), message.getContent());
        }
    }
}
