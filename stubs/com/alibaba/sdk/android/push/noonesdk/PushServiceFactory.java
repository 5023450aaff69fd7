/*
 * Stand-in for the cloud push SDK (com.aliyun.ams:alicloud-android-push, served by no public registry). Plain: nothing goes over the network. register() succeeds at once (posted to the main thread) with a
 * device id made on this install, and no push ever arrives by itself: a push reaches the app only when a caller
 * sends the receiver's broadcast (see MessageReceiver). Called members only.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static PushInitConfig config;
    private static final CloudPushService SERVICE = new CloudPushService() {
        private String deviceId;

        @Override
        public void setLogLevel(int logLevel) {
        }

        @Override
        public void register(Context context, final CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (config == null) {
                        callback.onFailed("10001", "PushServiceFactory.init was not called");
                        return;
                    }
                    if (deviceId == null) {
                        deviceId = UUID.randomUUID().toString().replace("-", "");
                    }
                    callback.onSuccess("success");
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    private PushServiceFactory() {
    }

    public static void init(PushInitConfig pushInitConfig) {
        config = pushInitConfig;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
