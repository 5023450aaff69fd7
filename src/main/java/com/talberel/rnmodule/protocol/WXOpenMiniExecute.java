/*
 * Opens a WeChat mini program for the "WXOpenMiniProgram" request of the "common" module. It
 * builds an LcShareMiniParam on the WeChat chat channel from the request's user name, path and
 * type. The callback is never answered.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.talberel.rnmodule.protocol.param.WXOpenMiniParas;
import com.lc.android.share.LcShare;
import com.lc.android.share.param.ELcShareChannel;
import com.lc.android.share.param.LcShareMiniParam;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

@Protocol(method = "WXOpenMiniProgram", module = "common")
public class WXOpenMiniExecute extends BaseProtocolInstance<WXOpenMiniParas> {
    @Override
    public void doExecute(Activity activity, ICallBack callBack, WXOpenMiniParas paramData) {
        try {
            // miniprogramType arrives as a string and is parsed to int. A non-numeric value such
            // as "release" throws NumberFormatException, which the catch prints, so nothing opens.
            LcShareMiniParam param = new LcShareMiniParam(activity, ELcShareChannel.ShareToWxChat)
                    .setOpenMini(paramData.getUserName(), paramData.getPath()).setMiniType(Integer.parseInt(paramData.getMiniprogramType()));
            LcShare.openMiniProgram(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
