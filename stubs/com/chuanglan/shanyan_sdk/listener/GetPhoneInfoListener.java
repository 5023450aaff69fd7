// Stand-in for the ShanYan one-click login SDK's callback GetPhoneInfoListener (no registry serves the SDK).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
