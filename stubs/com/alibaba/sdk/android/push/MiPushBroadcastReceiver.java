/*
 * Stand-in for the cloud push SDK (com.aliyun.ams:alicloud-android-push, served by no public registry): the receiver of the phone maker's (Xiaomi) push channel, which an app extends. On this host
 * nothing sends to it by itself: a message arrives only when a caller sends it a broadcast whose extra
 * "key_message" is a MiPushMessage (pass-through message) or whose extra "key_command" is a MiPushCommandMessage
 * (a command result, e.g. "register"). Called members only.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        if (message instanceof MiPushMessage) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        }
        Object command = intent.getSerializableExtra("key_command");
        if (command instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) command);
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
