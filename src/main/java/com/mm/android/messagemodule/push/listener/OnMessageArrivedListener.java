package com.mm.android.messagemodule.push.listener;

import android.content.Context;

import com.mm.android.messagemodule.push.channel.IPushChannel;

/**
 * Told of every raw push message, with the channel it came through.
 */
public interface OnMessageArrivedListener {
    void onMessageArrived(Context context, IPushChannel channel, String message);
}
