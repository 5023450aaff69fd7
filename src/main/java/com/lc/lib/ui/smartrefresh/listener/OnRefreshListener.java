/*
 * Callback the layout fires when a pull-down refresh starts; it takes no arguments.
 */
package com.lc.lib.ui.smartrefresh.listener;

public interface OnRefreshListener {
   /**
    * 刷新页面
    */
   public void onRefresh();

}
