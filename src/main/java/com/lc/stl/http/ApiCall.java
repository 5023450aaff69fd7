/*
 * Base for one call with a guarded lifecycle: setReady must move a new call to READY before
 * execute runs doExecute, taking status through NEW, READY, RUNNING and OVER. cancel acts only
 * while running. Subclasses supply the transport through doExecute, doCancel, callEnable and
 * requestChannel.
 */
package com.lc.stl.http;

import com.lc.stl.StlLog;
import com.lc.stl.exception.BusinessException;

public abstract class ApiCall implements ICall, Comparable<ApiCall> {

    public int status = 0;
    public final IRequest request;

    public ApiCall(IRequest request) {
        this.request = request;
    }

    @Override
    public int compareTo(ApiCall o) {
        // Orders by channel number, so an HTTP call (0x10) sorts before MQTT (0x30), LOCAL (0x40)
        // and BLE (0x50); priority() plays no part.
        return Integer.compare(requestChannel(), o.requestChannel());
    }

    public abstract IResponse doExecute() throws BusinessException;

    public abstract void doCancel();

    public abstract boolean callEnable();

    @RequestChannel
    public abstract int requestChannel();

    public int priority() {
        return 1;
    }

    public final void setReady() {
        if (status == STATUS_NEW) {
            status = STATUS_READY;
        } else {
            StlLog.network.e("can't set ready to call,because call is not a new one");
        }
    }

    @Override
    public IRequest getRequest() {
        return request;
    }

    @Override
    public final IResponse execute() throws BusinessException {
        IResponse response = null;
        if (status == STATUS_READY) {
            status = STATUS_RUNNING;
            // If doExecute throws, the exception propagates and status stays RUNNING, so cancel
            // can still act on the call.
            response = doExecute();
            status = STATUS_OVER;
        } else {
            // Any other state, including a second execute after OVER, only logs and returns null.
            StlLog.network.e("can't execute,because call is not a ready one");
        }
        return response;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public final void cancel() {
        if (status == STATUS_RUNNING) {
            try {
                doCancel();
            } catch (Exception e) {
                StlLog.network.e(e);
            }
            status = STATUS_OVER;
        }
    }

    public boolean isRunning() {
        return status == STATUS_RUNNING;
    }
}
