/*
 * Pull-to-refresh callbacks that decide whether to refresh and report the last refresh time text;
 * defaults always allows refresh and, on update, stores DateUtil's description of the current
 * moment.
 */
package com.lc.btl.lf.view;

import com.lc.stl.util.DateUtil;

import java.util.Date;

public interface IRefreshListener {

    /**
     * As an interface field this is one object, so its lastRefreshTime is shared by every caller
     * using defaults.
     */
    IRefreshListener defaults = new IRefreshListener() {
        public String lastRefreshTime = "";
        @Override
        public String getLastRefreshTime() {
            return lastRefreshTime;
        }

        @Override
        public boolean needRefresh() {
            return true;
        }

        @Override
        public String updateRefreshTime() {
            lastRefreshTime = DateUtil.getTimeDiffDesc(new Date());
            return lastRefreshTime;
        }
    };
    /** 获取上一次刷新时间 */
    String getLastRefreshTime();
    /** 是否需要进行刷新 */
    boolean needRefresh();
    /** 更新上一次刷新时间 */
    String updateRefreshTime();

}
