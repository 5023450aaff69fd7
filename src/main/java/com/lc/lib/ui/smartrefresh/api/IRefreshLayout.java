/*
 * Interface whose setters return the layout itself so calls can be chained; it exposes refresh and
 * load-more control, with header and footer types taken from the SmartRefreshLayout library.
 */
package com.lc.lib.ui.smartrefresh.api;

import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.lc.lib.ui.smartrefresh.listener.OnStateChangedListener;
import com.lc.lib.ui.smartrefresh.listener.RefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh layout as the app sees it, independent of the library behind it.
 */
public interface IRefreshLayout {

    /**
     * Both auto-refresh calls return a boolean rather than the layout, so they cannot be chained.
     */
    boolean autoRefreshdelay(int delayed);

    boolean startAutoRefresh();

    RefreshMode getRefreshMode();

    IRefreshLayout setRefreshMode(RefreshMode mode);

    boolean isOnLoading();

    boolean isOnRefreshing();

    IRefreshLayout setFooter(RefreshFooter footer);

    IRefreshLayout setHeader(RefreshHeader header);

    IRefreshLayout setLoadmoreFinish(boolean noMore);

    IRefreshLayout setOnRefreshLoadmoreListener(RefreshLoadMoreListener listener);

    IRefreshLayout setOnStateChangedListener(OnStateChangedListener listener);

    IRefreshLayout setPullLoadEnabled(boolean enable);

    IRefreshLayout setPullRefreshEnabled(boolean enable);

    IRefreshLayout setScrollLoadEnabled(boolean enable);

    /**
     * The finishToLoadmore overloads differ by an optional delay and an optional success flag; the
     * no-argument form leaves both to the implementation.
     */
    IRefreshLayout finishToLoadmore();

    IRefreshLayout finishToLoadmore(int delayed);

    IRefreshLayout finishToLoadmore(int delayed, boolean success);

    IRefreshLayout finishToLoadmore(boolean success);

    IRefreshLayout finishToRefresh();
}
