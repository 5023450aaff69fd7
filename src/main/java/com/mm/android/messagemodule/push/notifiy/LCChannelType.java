/*
 * Notification channels that push notifications are posted to; each one pairs an id with a display
 * name.
 */
package com.mm.android.messagemodule.push.notifiy;

import com.mm.android.messagemodule.push.constants.MessageConstant;

/**
 * Notification channels for push messages (Android O and later).
 */
public enum LCChannelType {
    /**
     * The single channel defined here. Its id and name come from MessageConstant.
     */
    MSG_NORMAL_CHANNEL(MessageConstant.MSG_CHANNEL_ID, MessageConstant.MSG_CHANNEL_NAME);

    private final String channelId;
    private final String channelName;

    LCChannelType(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
