// Stand-in for the ShanYan one-click login SDK's callback InitListener (no registry serves the SDK).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
