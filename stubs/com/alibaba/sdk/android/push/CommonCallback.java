/*
 * Stand-in for the cloud push SDK (com.aliyun.ams:alicloud-android-push, served by no public registry). Called members only.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
