/*
 * Receives Mi Push notifications and pass-through messages and keeps only those whose intent_uri
 * extra contains com.lc.push/xm. Their payload goes to the listener registered on XMChannel, under
 * the channel name xm. On a successful register result it also stores the device token in SPUtils
 * preferences, together with the channel type and app key, so other code can read which push
 * channel is active.
 */
package com.mm.android.messagemodule.push.services;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MiPushBroadcastReceiver;
import com.blankj.utilcode.util.SPUtils;
import com.talberel.base.utils.Logger;
import com.lc.lib.dispatch.util.URLCoderUtil;
import com.mm.android.messagemodule.push.channel.impl.XMChannel;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;
import java.util.Map;

public class XMChannelPushMessageReceiver extends MiPushBroadcastReceiver {

    public final String getPayload(MiPushMessage message){
        Map<String, String> extraMap = message.getExtra();
        String intentUri = extraMap.get("intent_uri");
        if (intentUri == null)
            return null;
        // intent_uri is read as ';'-separated key=value parts; for example, a part S.payload=abc
        // yields abc passed through URLCoderUtil.singleDecodeStr. Only the text between the first
        // and second '=' is taken, the last matching part wins, and with no match the result is
        // null.
        String[] splits = intentUri.split(";");
        String payload = null;
        for(String s : splits){
            String[] split2 = s.split("=");
            if (split2.length >= 2 && "S.payload".equals(split2[0])){
                payload = URLCoderUtil.singleDecodeStr(split2[1]);
            }
        }
        return payload;
    }

    public final boolean isXmMessage(MiPushMessage message){
        Map<String, String> extraMap = message.getExtra();
        String intentUri = extraMap.get("intent_uri");
        if (intentUri == null || intentUri.isEmpty())
            return false;
        else
            return intentUri.contains("com.lc.push/xm");
    }



    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // The payload can be null, and the listener receives it as is. Before InitManager period 2 has
        // registered XMChannel there is no listener, and the message is dropped.
        if (isXmMessage(message) && XMChannel.getListener() != null){
            XMChannel.getListener().messageArrived("xm", getPayload(message));
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The superclass handler runs first, then the same routing as for notification messages.
        super.onReceivePassThroughMessage(context, message);
        if (isXmMessage(message) && XMChannel.getListener() != null){
            XMChannel.getListener().messageArrived("xm", getPayload(message));
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument counts as the token only when the command is register and the
        // result code is 0; any other result stores nothing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String token = null;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                token = cmdArg1;
            }
            if (!TextUtils.isEmpty(token)) {
                Logger.d("AppDeviceToken", "XM deviceToken   token:" + token);
                SPUtils.getInstance().put("push_channel_type", "XM_");
                SPUtils.getInstance().put("push_channel_token", token);
                SPUtils.getInstance().put("push_channel_app_key", "XM_YOUR_MI_PUSH_APP_ID");

            }
        }
    }
}
