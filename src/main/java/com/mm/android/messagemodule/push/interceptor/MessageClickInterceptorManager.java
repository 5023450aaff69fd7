/*
 * Lets other code take over a clicked push message by mapping keywords to interceptor classes.
 * Callers register a keyword and a class on the shared instance. interceptor then builds the class
 * for the first registered keyword found inside the message's skip target and returns its
 * interceptNotifyMessage result. It returns false when the message has no target, when no keyword
 * matches, or when building the interceptor fails.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import com.mm.android.messagemodule.push.bean.IPushMessage;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class MessageClickInterceptorManager {

    public static volatile MessageClickInterceptorManager instance = null;

    /**
     * Maps each keyword to an interceptor class, and registering a keyword again replaces the
     * earlier class. HashMap gives no order, so when several keywords occur in one target, which
     * one is used is not fixed.
     */
    public Map<String, Class<? extends IMessageInterceptor>> interceptorMap = new HashMap<>();

    /**
     * Lazy creation with a double check; the volatile field makes the fully built instance visible
     * to other threads once it is assigned.
     */
    public static MessageClickInterceptorManager getInstance() {
        if (instance == null) {
            synchronized (MessageClickInterceptorManager.class) {
                if (instance == null) {
                    instance = new MessageClickInterceptorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理推送消息
     * @param message message 为 null 或不含 skip 字段时返回 false
     */
    public boolean interceptor(IPushMessage message) {
        if (message == null || TextUtils.isEmpty(message.skip())) {
            return false;
        }
        for (Map.Entry<String, Class<? extends IMessageInterceptor>> entry : interceptorMap.entrySet()) {
            if (entry != null && message.skip().contains(entry.getKey())) {
                Class<? extends IMessageInterceptor> value = entry.getValue();
                try {
                    // The class needs a public constructor that takes IPushMessage. getConstructor
                    // finds only public constructors, so a missing one throws and the method ends
                    // in false.
                    Constructor constructor = value.getConstructor(IPushMessage.class);
                    if (constructor != null) {
                        IMessageInterceptor interceptor = (IMessageInterceptor) constructor.newInstance(message);
                        if (interceptor != null) {
                            return interceptor.interceptNotifyMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first matching entry is tried, and after a failure no other keyword is
                // checked.
                break;
            }
        }
        return false;
    }

    /**
     * 注册拦截器
     */
    public void registerInterceptor(String key, Class<? extends IMessageInterceptor> value) {
        // An empty key is rejected; if it were registered, it would match every target, because
        // any string contains the empty string.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        interceptorMap.put(key, value);
    }
}
