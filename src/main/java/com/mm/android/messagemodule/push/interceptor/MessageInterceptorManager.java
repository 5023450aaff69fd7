/*
 * Runs the same keyword-to-interceptor lookup as the click manager and also holds a static
 * foreground flag. interceptor builds the class registered for the first keyword contained in the
 * message's skip target and returns its interceptNotifyMessage result. It returns false for a
 * message without a target, for no matching keyword, or for any failure while the interceptor is
 * built or run.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import com.mm.android.messagemodule.push.bean.IPushMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageInterceptorManager {

    /**
     * Static and never set in this class; isAppForeground only reads whatever value other code
     * stored.
     */
    public static boolean appForeground;

    public static volatile MessageInterceptorManager instance = null;

    public Map<String, Class<? extends IMessageInterceptor>> interceptorMap = new HashMap<>();

    public static MessageInterceptorManager getInstance() {
        if (instance == null) {
            synchronized (MessageInterceptorManager.class) {
                if (instance == null) {
                    instance = new MessageInterceptorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理推送消息
     *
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
                    // Constructor lookup, creation and the call share one try block, so a throw
                    // from any of them is printed and the loop ends.
                    return value.getConstructor(IPushMessage.class).newInstance(message).interceptNotifyMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return false;
    }

    /**
     * 注册拦截器
     */
    public void registerInterceptor(String key, Class<? extends IMessageInterceptor> value) {
        // Empty keys and null classes are dropped without notice.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        interceptorMap.put(key, value);
    }

    public boolean isAppForeground() {
        return appForeground;
    }

}
