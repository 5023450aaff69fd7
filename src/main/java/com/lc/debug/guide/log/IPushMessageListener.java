/*
 * Receives pushed custom messages as a pair of type and content strings.
 */
package com.lc.debug.guide.log;

public interface IPushMessageListener {
    /** 自定义消息监听接口 */
    void onMessageArrive(String type, String content);
}
