/*
 * Handles "pushHome": it switches the app to the home tab and, when called from
 * LCDUnpackReactActivity, also closes other screens, finishes that activity and opens the login
 * screen.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.common.event.ChangeTab;
import com.talberel.common.event.CloseOther;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import org.greenrobot.eventbus.EventBus;

@Protocol(method = "pushHome", module = "common")
public class PushHomeExecute extends BaseProtocolInstance {

    @Override
    public void doExecute(Activity activity, ICallBack callback, Object params) {
        // Only inside LCDUnpackReactActivity are other screens closed and the login screen opened;
        // elsewhere only the tab switch is posted.
        if (activity instanceof LCDUnpackReactActivity) {
            EventBus.getDefault().post(new CloseOther("close"));
            EventBus.getDefault().post(new ChangeTab("home"));
            activity.finish();
            ARouter.getInstance().build("/activity/LoginActivity").navigation();
        }else{
            EventBus.getDefault().post(new ChangeTab("home"));
        }

        // Success is reported in both branches right after the events and navigation are started.
        success(callback);
    }
}
