package com.lc.lib.ui.smartrefresh.constant;

/**
 * Refresh states as IRefreshLayout reports them; GDRefreshLayout.convertState maps the library's
 * states onto these.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullToUpLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
