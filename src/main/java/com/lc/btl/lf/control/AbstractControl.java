/*
 * Base for loading and info controls: it holds the current task action, the cancel flag and the
 * loading message, and builds views by reflection. isEmpty returns true here, so subclasses treat
 * the screen as having no content unless they override it.
 */
package com.lc.btl.lf.control;

import android.content.Context;
import android.widget.Toast;

import com.lc.stl.control.ILoadingControl;
import com.lc.stl.control.IShowInfoControl;
import com.lc.stl.helper.BuildHelper;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.thread.ITaskAction;

public abstract class AbstractControl implements ILoadingControl, IShowInfoControl {


    public ITaskAction taskAction;
    public boolean cancelAble = false;

    public boolean closeLoading = false;

    public String msg;

    public String getMsg() {
        // A null msg falls back to a fixed default text, so loading views always receive a
        // non-null string.
        return msg == null ? "加载中..." : msg;
    }

    public ITaskAction getTaskAction() {
        return taskAction;
    }

    public <T> T getViewInstance(Context context, Class<T> view) {
        if (view != null) {
            try {
                // Needs a public constructor taking a single Context; any failure, including a
                // missing constructor, is printed and yields null, as does a null class.
                T comp = view.getConstructor(Context.class).newInstance(context);
                return comp;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    public boolean isCancelAble() {
        return cancelAble;
    }

    public boolean isCloseLoading() {
        return closeLoading;
    }

    public boolean isEmpty() {
        return true;
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setTaskAction(ITaskAction taskAction) {
        this.taskAction = taskAction;
    }

    @Override
    public void showCancel() {
        // The toast appears only in debug builds.
        if (BuildHelper.isDebug()) {
            Toast.makeText(ContextHelper.getAppContext(), "task cancelled", Toast.LENGTH_SHORT).show();
        }
    }

}
