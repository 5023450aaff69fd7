/*
 * Writes one dispatch-log line per action: info when it ran, error when no executor was found.
 * Each line gives the action URL and the simple class name of the current page, and a null
 * wrapper, UriBean or activity puts an empty string in its place.
 */
package com.lc.lib.dispatch.buried;

import android.app.Activity;

import com.lc.lib.dispatch.DispatchLog;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.bean.UriBean;

/**
 * Records which actions ran and which found no executor.
 */
public class ActionBuried {

    public void buriedSuccess(Activity activity, ParamsWrapper wrapper) {
        UriBean uriBean = wrapper != null ? wrapper.getUriBean() : null;
        DispatchLog.instance.i("action done: " + (uriBean != null ? uriBean.getUrl() : "") + " page: " + pageOf(activity));
    }

    public void buriedFail(Activity activity, UriBean uriBean) {
        DispatchLog.instance.e("action not found: " + (uriBean != null ? uriBean.getUrl() : "") + " page: " + pageOf(activity));
    }

    private static String pageOf(Activity activity) {
        return activity != null ? activity.getClass().getSimpleName() : "";
    }
}
