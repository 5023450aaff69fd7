/*
 * Resolves the two push providers by ARouter path; each path must equal the @Route path on
 * PushConfigProvider or PushNotificationProvider, and each call navigates and casts again.
 */
package com.mm.android.messagemodule.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.common.messagebean.IPushConfig;
import com.talberel.common.messagebean.IPushNotificationConfig;

public class ProviderManager {
    public static IPushConfig getPushConfigProvider() {
        return (IPushConfig) ARouter.getInstance().build("/messageModule/PushConfigProvider").navigation();
    }

    public static IPushNotificationConfig getPushNotificationProvider() {
        return (IPushNotificationConfig) ARouter.getInstance().build("/messageModule/PushNotificationProvider").navigation();
    }
}
