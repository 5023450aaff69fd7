package com.lc.lib.rn.dispatch;

import android.app.Activity;

import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;

/**
 * A pending start of an RN module, handed to an IRnStartInterceptor.
 */
public interface IRnStartTask {
    void cancel();

    Activity getAct();

    StartModuleParams getParams();

    void start();
}
