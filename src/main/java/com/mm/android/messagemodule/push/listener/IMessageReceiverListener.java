package com.mm.android.messagemodule.push.listener;

/**
 * What a channel's receiver calls when its SDK delivers a message.
 */
public interface IMessageReceiverListener {
    void messageArrived(String title, String messageBody);
}
