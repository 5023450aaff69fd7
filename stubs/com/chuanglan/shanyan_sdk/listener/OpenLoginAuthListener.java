// Stand-in for the ShanYan one-click login SDK's callback OpenLoginAuthListener (no registry serves the SDK).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
