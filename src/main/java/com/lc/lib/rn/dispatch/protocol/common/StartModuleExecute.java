/*
 * Handles the common.startModule protocol. Each non-null request becomes a new RnStartTask, which
 * reports back through this instance's success, fail, user-cancel and progress methods. When an
 * interceptor is set, the task is handed to it instead of being started, so the interceptor
 * decides whether to call start or cancel.
 */
package com.lc.lib.rn.dispatch.protocol.common;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.lib.rn.dispatch.IRnStartTask;
import com.lc.lib.rn.dispatch.iml.RnStartTask;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.react.listener.IRnStartInterceptor;

/**
 * 打开指定名称的rn页面
 */
@Protocol(module = "common", method = "startModule")
public class StartModuleExecute extends BaseProtocolInstance<StartModuleParams> {
  /**
   * Volatile so that an interceptor set from any thread is seen by doExecute; null means each task
   * starts at once.
   */
  public static volatile IRnStartInterceptor interceptor;

  public static void setRnStartInterceptor(IRnStartInterceptor interceptor) {
    StartModuleExecute.interceptor = interceptor;
  }

  @Override
  public void doExecute(Activity act, ICallBack callback, StartModuleParams params) {
    super.doExecute(act, callback, params);
    if (params == null) {
      fail_arg_error(callback);
    } else {
      IRnStartTask task = new RnStartTask(act, params, callback, this);
      if (interceptor == null)
        task.start();
      else
        interceptor.onRNStart(task);
    }
  }

  @Override
  public Object fail(ICallBack back, String errorCode, String errorMsg) {
    return super.fail(back, errorCode, errorMsg);
  }

  @Override
  public Object success(ICallBack callback) {
    return super.success(callback);
  }

  @Override
  public Object fail_user_cancel(ICallBack callback) {
    return super.fail_user_cancel(callback);
  }

  /**
   * RnStartTask calls this only while execute is set and before the page has started.
   */
  public void syncProgress(ICallBack back, int progress, Object data) {
    super.progress(back, progress, data);
  }
}
