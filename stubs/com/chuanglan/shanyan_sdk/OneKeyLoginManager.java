// Stand-in for the ShanYan (chuanglan) one-click carrier login SDK's OneKeyLoginManager, which no registry
// serves. Plain: there is no carrier number on this host, so the phone-number prefetch and the auth page
// fail (code 1023) unless a test sets a carrier token with setStandInCarrierToken; then the auth page
// "opens" (1000) and the one-click login answers 1000 with {"token": <that token>} at once.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int SUCCESS = 1000, INIT_SUCCESS = 1022, FAILED = 1023;

    private String carrierToken;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Host test hook: the token the carrier would hand out (null: no carrier, the default). */
    public void setStandInCarrierToken(String token) {
        carrierToken = token;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(INIT_SUCCESS, "初始化成功");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (carrierToken == null) listener.getPhoneInfoStatus(FAILED, "无法获取手机号（无运营商网络）");
        else listener.getPhoneInfoStatus(INIT_SUCCESS, "预取号成功");
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean finishAfterLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (carrierToken == null) {
            openListener.getOpenLoginAuthStatus(FAILED, "拉起授权页失败（无运营商网络）");
            return;
        }
        openListener.getOpenLoginAuthStatus(SUCCESS, "拉起授权页成功");
        try {
            loginListener.getOneKeyLoginStatus(SUCCESS, new JSONObject().put("token", carrierToken).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
