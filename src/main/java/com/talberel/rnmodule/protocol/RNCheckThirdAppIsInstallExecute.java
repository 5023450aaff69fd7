/*
 * Answers the "checkThirdAppIsInstall" request of the "common" module with a boolean telling
 * whether the app named by the request's id is installed. A null parameter and a null activity
 * each end the request through a different failure callback before any check runs.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.util.Log;

import com.talberel.rnmodule.protocol.param.CheckThirdAppIsInstallParams;
import com.talberel.rnmodule.utils.ShareUtil;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

/**
 * (判定是否安装第三方的APP)
 **/
@Protocol(method = "checkThirdAppIsInstall", module = "common")
public class RNCheckThirdAppIsInstallExecute extends BaseProtocolInstance<CheckThirdAppIsInstallParams> {
    @Override
    public void doExecute(Activity activity, ICallBack callBack, CheckThirdAppIsInstallParams para) {
        Log.d("CheckThirdAppIsInstall", "doExecute_checkAPP_Is_install, para.id == " + (para == null?"para is null":para.getId()));
        if(para ==null){
            fail_arg_error(callBack);
            return;
        }
        if(activity == null){
            fail_other(callBack);
            return;
        }
        // The helper reports absence, so its result is inverted: appNotInstall returning false
        // gives success(true).
        boolean isInstalled = !ShareUtil.appNotInstall(activity, para.getId());
        success(callBack,isInstalled);
    }
}
