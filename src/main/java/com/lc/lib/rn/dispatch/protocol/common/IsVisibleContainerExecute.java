/*
 * Answers the common.isVisibleContainer protocol. The container key is parsed as an int and looked
 * up with RNActivityHelper.getActivity. The container counts as visible when that activity is the
 * same object as RNActivityHelper.last().
 */
package com.lc.lib.rn.dispatch.protocol.common;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.protocol.param.IsVisibleContainerParam;
import com.lc.lib.rn.react.util.RNActivityHelper;

@Protocol(module = "common", method = "isVisibleContainer")
public class IsVisibleContainerExecute extends BaseProtocolInstance<IsVisibleContainerParam> {

    @Override
    public void doExecute(Activity activity, ICallBack callBack, IsVisibleContainerParam isVisibleContainerParam) { //判断容器是否可见
        // A null param or an empty key fails with an argument error.
        if (isVisibleContainerParam == null || TextUtils.isEmpty(isVisibleContainerParam.containerKey)) {
            fail_arg_error(callBack);
        } else {
            try {
                int containerKey = Integer.valueOf(isVisibleContainerParam.containerKey);
                success(callBack, RNActivityHelper.getActivity(containerKey) == RNActivityHelper.last());
            } catch (Exception e) {
                fail_arg_error(callBack);
            }
        }
    }
}
