// Stand-in for the ShanYan one-click login SDK's callback OneKeyLoginListener (no registry serves the SDK).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
