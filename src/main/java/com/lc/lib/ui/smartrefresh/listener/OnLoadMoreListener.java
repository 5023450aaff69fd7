package com.lc.lib.ui.smartrefresh.listener;

/**
 * 自定义加载更多监听器
 */
public interface OnLoadMoreListener {
   /**
    * 加载更多
    */
   public void onLoadMore();
}
