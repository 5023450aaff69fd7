/*
 * Turns the JSON text of a server push into a PushMessageImpl, copying top-level fields onto it
 * and building its Alert from the nested alert object, and keeps the raw text as the message
 * content.
 */
package com.mm.android.messagemodule.push.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.util.JsonHelper;
import com.mm.android.messagemodule.push.bean.Alert;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.bean.PushMessageImpl;
import com.mm.android.messagemodule.push.constants.MessageConstant;

/**
 * 服务器下发的各种消息的json解析
 */

public class LCPushMessageParser implements IPushMessageParser {

    @Override
    public IPushMessage parser(final String content) {
        PushMessageImpl messageImpl = new PushMessageImpl();
        // If JsonHelper cannot turn the text into an object, the result is an empty message, and
        // in that case not even the raw content is stored.
        JSONObject jsonObject = JsonHelper.fromJson(content, JSONObject.class);
        if (jsonObject == null) {
            return messageImpl;
        }
        // 解析平台消息id
        messageImpl.setMsgId(jsonObject.getString(MessageConstant.KEY_MSG_ID));
        // 解析ter 消息类型
        messageImpl.setMsgType(jsonObject.getString(MessageConstant.KEY_MSG_TYPE));
        // 解析平台发送时间戳
        messageImpl.setTime(jsonObject.getLongValue(MessageConstant.KEY_TIME));
        // 解析PaaS跳转url
        messageImpl.setSkipUrl(jsonObject.getString(MessageConstant.SKIP_URL));
        // 解析消息来源
        messageImpl.setMsgSource(jsonObject.getString(MessageConstant.MSG_SOURCE));
        //解析会话标题
        messageImpl.setTitle(jsonObject.getString(MessageConstant.KEY_TITLE));

        messageImpl.setMsgLaunchImage(jsonObject.getString(MessageConstant.KEY_LAUNCH_IMAGE));

        // The alert is optional; without it the message has no Alert set.
        JSONObject alertObj = jsonObject.getJSONObject(MessageConstant.KEY_ALERT);
        if (alertObj != null) {
            Alert alert = alertObj.toJavaObject(Alert.class);
            // A non-empty top-level msgLaunchImage overrides whatever launchImage the alert object
            // carried, and an empty or missing one leaves the alert's own value.
            String launchImgUrl = jsonObject.getString("msgLaunchImage");
            if (!TextUtils.isEmpty(launchImgUrl)) {
                alert.launchImage = launchImgUrl;
            }
            messageImpl.setAlert(alert);
        }
        messageImpl.setContent(content);

        return messageImpl;
    }
}
