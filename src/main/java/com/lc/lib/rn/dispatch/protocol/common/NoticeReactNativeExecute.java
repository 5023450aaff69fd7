/*
 * Handles the rn.notice protocol by passing the param's event type and data to
 * RNManagerHelper.noticeRN and reporting success. A missing param gets an argument error instead.
 */
package com.lc.lib.rn.dispatch.protocol.common;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;
import com.lc.lib.rn.react.RNManagerHelper;

@Protocol(module = "rn", method = "notice")
public class NoticeReactNativeExecute extends BaseProtocolInstance<NoticeReactNativeParam> {

    @Override
    public void doExecute(Activity activity, ICallBack callBack, NoticeReactNativeParam param) {
        if (param == null) {
            fail_arg_error(callBack);
        }else {
            RNManagerHelper.getInstance().noticeRN(param.eventType, param.data);
            // Success follows the noticeRN call directly; its outcome is not checked.
            success(callBack);
        }
    }
}
