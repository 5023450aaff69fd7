/*
 * Picks the handler for a push payload. The raw string is parsed into an IPushMessage, and an
 * EmptyMessageHandler wrapping the raw string is returned if the payload is empty, does not parse
 * as a JSON object, or is claimed by the click interceptor manager. Otherwise a RouterHandler gets
 * the parsed message. A single shared factory is created lazily.
 */
package com.mm.android.messagemodule.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.util.JsonHelper;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.handler.IMessageHandler;
import com.mm.android.messagemodule.push.handler.iml.EmptyMessageHandler;
import com.mm.android.messagemodule.push.handler.iml.RouterHandler;
import com.mm.android.messagemodule.push.interceptor.MessageClickInterceptorManager;
import com.mm.android.messagemodule.push.parser.LCPushMessageParser;

public class MessageHandlerFactory {

    /**
     * Volatile so that the double-checked locking in getInstance only hands out a fully
     * constructed factory.
     */
    public static volatile MessageHandlerFactory instance;

    public static MessageHandlerFactory getInstance() {
        if (instance == null) {
            synchronized (MessageHandlerFactory.class) {
                if (instance == null) {
                    instance = new MessageHandlerFactory();
                }
            }
        }
        return instance;
    }


    public IMessageHandler getHandler(String message) {
        IPushMessage pushMessage = new LCPushMessageParser().parser(message);
        IMessageHandler emptyHandler = new EmptyMessageHandler(message);
        if (TextUtils.isEmpty(message)) {
            return emptyHandler;
        }
        JSONObject object = JsonHelper.fromJson(message, JSONObject.class);
        if(object == null) {
            return emptyHandler;
        }
        // An interceptor that claims the message makes the click a no-op, because the empty
        // handler is returned instead of a router.
        if (MessageClickInterceptorManager.getInstance().interceptor(pushMessage)) {
            return emptyHandler;
        }
        return new RouterHandler(pushMessage, true);

    }
}
