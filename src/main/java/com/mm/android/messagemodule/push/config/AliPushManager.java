/*
 * Sets up the cloud push SDK and the vendor push registrations. initAliPushSDK builds the SDK
 * configuration from the application and credentials and initializes PushServiceFactory, which
 * register later reads the cloud push service from. register registers that service with a custom
 * notification style when PushInitManager selects this push type, and saves the returned device id
 * in preferences. It always registers MiPushRegister, HuaWeiRegister, OppoRegister and
 * VivoRegister. getRegistrationID reads the saved id back, and one shared instance is created
 * lazily.
 */
package com.mm.android.messagemodule.push.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.talberel.base.preference.PreferencesUtil;
import com.talberel.base.utils.Logger;
import com.talberel.messagemodule.R;
import com.mm.android.messagemodule.init.PushInitManager;
import com.mm.android.messagemodule.provider.ProviderManager;

public class AliPushManager {

    public static final String MIPUSH_CHANNEL_ID = "YOUR_MIPUSH_APP_ID";
    public static final String PUSH_CHANNEL_APP_KEY = "push_channel_app_key";
    public static final String PUSH_CHANNEL_TOKEN = "push_channel_token";
    public static final String PUSH_CHANNEL_TYPE = "push_channel_type";

    public static volatile AliPushManager instance;

    /**
     * These fields are fixed in the constructor; of them, register's log lines use logTag and
     * getRegistrationID uses deviceIdKey.
     */
    public final String logTag;
    public final String deviceIdKey;
    public final String miPushAppKey;
    public final String pushAppId;
    public final String oppoAppKey;
    public final String oppoAppSecret;
    public final String aliyunAppKey;
    public final String aliyunAppSecret;
    public boolean registered;

    public AliPushManager() {
        logTag = "29295_push";
        deviceIdKey = "deviceId";
        miPushAppKey = "YOUR_MIPUSH_APP_KEY";
        pushAppId = "YOUR_PUSH_APP_ID";
        oppoAppKey = "YOUR_OPPO_APP_KEY";
        oppoAppSecret = "YOUR_OPPO_APP_SECRET";
        aliyunAppKey = "YOUR_ALIYUN_APP_KEY";
        aliyunAppSecret = "YOUR_ALIYUN_APP_SECRET";
        registered = false;
    }

    public static AliPushManager instance() {
        if (instance == null) {
            synchronized (AliPushManager.class) {
                if (instance == null) {
                    instance = new AliPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建复杂自定义通知样式
     */
    public final void setupCustomNotification() {
        try {
            BasicCustomPushNotification notification = new BasicCustomPushNotification();
            notification.setRemindType(3);

            notification.setStatusBarDrawable(R.mipmap.notification_icon);
            // Asks the SDK not to build this styled notification while the app is in the
            // foreground.
            notification.setBuildWhenAppInForeground(false);

            // Registers the style under the numeric id given here; any exception in these steps is
            // printed and swallowed, so register goes on with the registration.
            CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRegistrationID(Context context) {
        // Returns the value that the success callback in register last saved under this same key.
        // Before any successful registration, this is whatever PreferencesUtil returns for a
        // missing key.
        String deviceId = PreferencesUtil.getInstance().getString(deviceIdKey);
        Logger.d("29295_push", "init Client getRegistrationID:" + deviceId);
        return deviceId;
    }

    public void initAliPushSDK(Application application) {

        // Takes the application together with the app key and secret; the resulting config is what
        // PushServiceFactory.init receives.
        PushInitConfig config = new PushInitConfig.Builder()
            .application(application).appKey("YOUR_ALIYUN_APP_KEY").appSecret("YOUR_ALIYUN_APP_SECRET").build();

        //初始化Push服务
        PushServiceFactory.init(config);
    }

    public void register(Application application) {
        // This check gates only the cloud service registration; the vendor registrations below run
        // either way.
        if (PushInitManager.Companion.isAliPush()) {
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            Context adContext = application.getApplicationContext();
            // 设置日志级别
            pushService.setLogLevel(0);
            // 创建复杂自定义通知样式
            setupCustomNotification();
            Logger.d(logTag, "init cloudchannel start");
            // Registration completes asynchronously. On failure the error is only logged, so no
            // device id is saved and the push config provider is not called.
            pushService.register(adContext, new CommonCallback() {

                @Override
                public void onFailed(String errorCode, String message) {
                    Logger.d(logTag, "init cloud channel failerr:" + errorCode + " - message:" + message);
                }

                @Override
                public void onSuccess(String response) {

                    Logger.d(logTag, "init cloudchannel success");
                    // Read from the service only after success and saved under the deviceId key,
                    // the same key getRegistrationID reads.
                    String deviceId = pushService.getDeviceId();

                    PreferencesUtil.getInstance().setString("deviceId", deviceId);

                    // 推送信息设置
                    ProviderManager.getPushConfigProvider().setClientPushConfig();

                    Logger.d("Android-LOG", "ClientPushId::" + deviceId);
                }
            });
        }
        // 初始化小米推送
        String appKey = "YOUR_OPPO_APP_KEY";
        // These local key and secret values are the ones passed to OppoRegister below, and
        // miAppKey goes to MiPushRegister.
        String appSecret = "YOUR_OPPO_APP_SECRET";
        String miAppKey = "YOUR_MIPUSH_APP_KEY";

        TextUtils.isEmpty(MIPUSH_CHANNEL_ID);
        TextUtils.isEmpty(miAppKey);
        TextUtils.isEmpty(appKey);
        TextUtils.isEmpty(appSecret);
        // Uses the channel id constant together with the local app key, and the application
        // context rather than the application itself.
        MiPushRegister.register(application.getApplicationContext(), MIPUSH_CHANNEL_ID, miAppKey);

        // 初始化华为推送
        HuaWeiRegister.register(application);

        // 接入OPPO推送
        OppoRegister.register(application.getApplicationContext(), appKey, appSecret);

        // 初始化Vivo推送
        VivoRegister.register(application.getApplicationContext());
    }

}
