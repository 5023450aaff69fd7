/*
 * Collects push channels by name, wires each one to a single shared arrival listener, and turns
 * each arriving payload into an action. Call init after the channels are added with
 * addPushChannel, because only channels already in the map get initialized and wired. The parser
 * set through registerParser is read on every arrival; while it is null, arrivals are only logged.
 * A parsed message goes to the interceptor manager, is then shown as a notification or routed
 * directly, and a refresh event is posted.
 */
package com.mm.android.messagemodule.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talberel.base.utils.Logger;
import com.talberel.common.event.RefreshMessage;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.channel.IPushChannel;
import com.mm.android.messagemodule.push.handler.iml.PushMessageHandler;
import com.mm.android.messagemodule.push.handler.iml.RouterHandler;
import com.mm.android.messagemodule.push.interceptor.MessageInterceptorManager;
import com.mm.android.messagemodule.push.listener.OnMessageArrivedListener;
import com.mm.android.messagemodule.push.parser.IPushMessageParser;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushChannelManager {
    public static volatile PushChannelManager instance;

    /**
     * Keyed by channel name, so adding a second channel with the same name replaces the first one.
     */
    public final Map<String, IPushChannel> channels = new HashMap<>();
    public IPushMessageParser parser;

    /**
     * One instance is shared by all channels; the channel argument tells them apart only in the
     * log line.
     */
    public final OnMessageArrivedListener messageArrivedListener = new OnMessageArrivedListener() {
        @Override
        public void onMessageArrived(Context tratContext, IPushChannel channel, String message) {
            Logger.d("342905QQQ", "PushChannelManager onMessageArrived Thread:  " + Thread.currentThread().getName() + " channelName:" + channel.getChannelName());
            if (parser != null) {
                IPushMessage pushMessage = parser.parser(message);
                if (pushMessage != null) {
                    // An intercepted message returns here, so no handler runs and no refresh event
                    // is posted.
                    if (MessageInterceptorManager.getInstance().interceptor(pushMessage)) {
                        return;
                    }
                    // Without an alert, a message is routed directly only when it has a skip link
                    // that does not contain alarm/subMsgList and its type is not notify; any other
                    // such message gets no handler.
                    if (pushMessage.showNotice()) { // 如果显示通知，则走通知栏的逻辑
                        new PushMessageHandler(pushMessage).doHandler();
                    } else if (pushMessage.skip() != null && !pushMessage.skip().contains("alarm/subMsgList") && !TextUtils.equals("notify", pushMessage.msgType())) {// 如果是直接跳转的，则走dispatch的逻辑
                        new RouterHandler(pushMessage).doHandler();
                    }
                }
                // Posted whenever the parser is set and no interceptor claimed the message,
                // including when the parser returned null.
                EventBus.getDefault().post(new RefreshMessage("refreshMessage"));
            }
        }
    };

    public static PushChannelManager getInstance() {
        if (null == instance) {
            synchronized (PushChannelManager.class) {
                if (null == instance) {
                    instance = new PushChannelManager();
                }
            }
        }
        return instance;
    }

    public PushChannelManager addPushChannel(@NonNull IPushChannel channel) {
        channels.put(channel.getChannelName(), channel);
        return this;
    }

    /**
     * Each channel is initialized before the listener is attached; channels added after this call
     * are not wired unless init runs again.
     */
    public void init(Application app) {
        for (IPushChannel channel : channels.values()) {
            channel.init(app);
            channel.addOnMessageArriveListener(messageArrivedListener);
        }
    }

    public PushChannelManager registerParser(IPushMessageParser parser) {
        this.parser = parser;
        return this;
    }

}
