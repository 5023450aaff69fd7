/*
 * Stand-in for the cloud push SDK (com.aliyun.ams:alicloud-android-push, served by no public registry): registration with the Huawei push channel. The SDK registers only on Huawei phones, which this
 * host is not, so this does nothing. Called members only.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
