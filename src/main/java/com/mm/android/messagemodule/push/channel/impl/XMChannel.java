/*
 * The same relay as the other push channel, under its own name. It forwards bodies received by its
 * IMessageReceiverListener to the listener set by PushChannelManager. Both the listener and the
 * receiver sit in static fields, so the most recent addOnMessageArriveListener call applies to
 * every instance. init does nothing.
 */
package com.mm.android.messagemodule.push.channel.impl;

import android.app.Application;

import com.talberel.base.utils.Logger;
import com.lc.stl.helper.ContextHelper;
import com.mm.android.messagemodule.push.channel.IPushChannel;
import com.mm.android.messagemodule.push.listener.IMessageReceiverListener;
import com.mm.android.messagemodule.push.listener.OnMessageArrivedListener;

public class XMChannel implements IPushChannel {

    /**
     * Doubles as the channel name and therefore as this channel's key in PushChannelManager's map.
     */
    public static String TAG = "XMChannel";
    public static OnMessageArrivedListener messageArrivedListener;
    public static IMessageReceiverListener receiverListener;

    @Override
    public void init(Application app) {
    }

    public static OnMessageArrivedListener getMessageArrivedListener() {
        return messageArrivedListener;
    }

    public static IMessageReceiverListener getListener() {
        return receiverListener;
    }

    @Override
    public void addOnMessageArriveListener(OnMessageArrivedListener listener) {
        XMChannel.messageArrivedListener = listener;
        // Replaces any earlier receiver; the new one reports this instance as the source channel.
        receiverListener = new MessageReceiverListener(this);
    }


    @Override
    public String getChannelName() {
        return TAG;
    }


    public static class MessageReceiverListener implements IMessageReceiverListener {
        public IPushChannel channel;

        public MessageReceiverListener(IPushChannel channel) {
            this.channel = channel;
        }


        @Override
        public void messageArrived(String title, String messageBody) {
            // Only the body is forwarded, and only when an arrival listener is set; the title
            // parameter is not used.
            String strMessage = messageBody;
            if (XMChannel.getMessageArrivedListener() != null) {
                XMChannel.getMessageArrivedListener().onMessageArrived(ContextHelper.getAppContext(), channel, strMessage);
            }
            Logger.i("MSG is XM ");
        }
    }

}
