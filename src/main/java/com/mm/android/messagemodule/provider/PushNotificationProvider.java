/*
 * Push notification provider reached through ARouter. It reads the vendor push token and app key
 * from SPUtils and delegates the registration ID and SDK setup to the AliPushManager instance set
 * in init. It also keeps a static list of read message IDs.
 */
package com.mm.android.messagemodule.provider;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.talberel.common.messagebean.IPushNotificationConfig;
import com.lc.lib.rn.RNSdk;
import com.mm.android.messagemodule.push.config.AliPushManager;
import com.mm.android.messagemodule.push.notifiy.LCNotificationManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/messageModule/PushNotificationProvider")
public class PushNotificationProvider implements IPushNotificationConfig {
    public AliPushManager aliPushManager;
    /**
     * Static, so every instance shares one list; getReadMsgIdList hands out this same list and
     * clearReadMsgId empties it.
     */
    public static final List<Long> readMsgIdList = new ArrayList<>();

    @Override
    public void clearReadMsgId() {
        readMsgIdList.clear();
    }

    @Override
    public List<Long> getReadMsgIdList() {
        return readMsgIdList;
    }

    @Override
    public void notifyRNMessage(String event, String params) {

        RNSdk.noticeRn(event, params);
    }

    @Override
    public void jumpNotificationManager() {
        LCNotificationManager.getInstance().jumpNotificationManager();
    }

    @Override
    public String getVendorPushID(Context context) {
       // SPUtils returns an empty string when the key has no value.
       return SPUtils.getInstance().getString("push_channel_token");
    }

    @Override
    public String getVendorAppKey(Context context) {
        return SPUtils.getInstance().getString("push_channel_app_key");
    }

    @Override
    public String getRegistrationID(Context context) {
        // init must run first, since aliPushManager is only assigned there.
        return aliPushManager.getRegistrationID(context);
    }

    @Override
    public String getMqttPushID(Context context) {
        // The MQTT push ID is always empty.
        return "";
    }

    @Override
    public void initAliPushSDK(Application application) {
        aliPushManager.initAliPushSDK(application);
    }

    @Override
    public void init(Context context) {
        aliPushManager = AliPushManager.instance();
    }
}
