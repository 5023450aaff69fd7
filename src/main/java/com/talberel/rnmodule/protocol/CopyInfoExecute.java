/*
 * Copies the string in CopyDataParams to the clipboard through StringUtils.copyStr. The callback
 * gets an argument error when params is null and fail_other when the activity is null.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;

import com.talberel.common.utils.StringUtils;
import com.talberel.rnmodule.protocol.param.CopyDataParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

@Protocol(module = "common", method = "copyData")
public class CopyInfoExecute extends BaseProtocolInstance<CopyDataParams> {


    @Override
    public void doExecute(Activity context, ICallBack callBack, CopyDataParams params) {
        if (params == null) {
            fail_arg_error(callBack);
        } else if(context == null){
            fail_other(callBack);
        }else{
            // copyStr's boolean result picks the reply: true sends success, false sends
            // fail_other, the same code used for a missing activity.
            if(StringUtils.copyStr(context,params.getData())){
                success(callBack);
            }else{
                fail_other(callBack);
            }
        }
    }
}
