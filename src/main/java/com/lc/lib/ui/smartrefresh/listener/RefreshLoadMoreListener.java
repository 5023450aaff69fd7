/*
 * Combined listener in which subclasses must implement onRefresh, while onLoadMore defaults to
 * doing nothing.
 */
package com.lc.lib.ui.smartrefresh.listener;

public abstract class RefreshLoadMoreListener implements OnRefreshListener, OnLoadMoreListener{
   @Override
   public void onLoadMore() {

   }
}
