package com.talberel.lechengyi.protool;

import android.app.Activity;

import com.talberel.common.event.CloseOther;
import com.talberel.common.event.Logout;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-out asked for by a React Native page: the main screen clears the session and opens the
 * login screen on Logout, CloseOther closes the other screens, and the calling page finishes.
 */
@Protocol(method = "loginout", module = "common")
public class RNLoginOutExecute extends BaseProtocolInstance {

    @Override
    public void doExecute(Activity activity, ICallBack callback, Object params) {
        EventBus.getDefault().post(new Logout("logout"));
        EventBus.getDefault().post(new CloseOther("close"));
        if (activity != null) {
            activity.finish();
        }
        success(callback);
    }
}
