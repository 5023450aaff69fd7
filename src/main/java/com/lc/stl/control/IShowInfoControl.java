/*
 * Declares the callbacks a screen implements to report a task outcome other than success:
 * cancellation, a failed remote result, a network exception, any other error tagged with a name
 * and payload, empty data, or a titled message with one confirm button. setTaskAction hands the
 * implementation an ITaskAction, and showRemoteError returns a boolean whose meaning each
 * implementation defines.
 */
package com.lc.stl.control;

import com.lc.stl.http.IResult;
import com.lc.stl.thread.ITaskAction;
import com.lc.stl.view.IBtn;

public interface IShowInfoControl extends IControl {
    /**
     * 设置任务接口
     */
    void setTaskAction(ITaskAction taskAction);

    /**
     * 取消
     */
    void showCancel();

    /**
     * 展示远程失败
     */
    boolean showRemoteError(IResult result);

    /**
     * 展示网络异常
     */
    void showNetworkError(Throwable throwable);

    /**
     * 展示其它失败
     */
    void showOtherError(String tag, Object livedata);

    /**
     * 无数据
     */
    void showNoData();

    /**
     * 展示消息
     */
    void showMessage(String title, String msg, IBtn confirmBtn);

}
