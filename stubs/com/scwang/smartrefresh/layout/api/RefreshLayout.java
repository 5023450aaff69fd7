// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): called members only.
package com.scwang.smartrefresh.layout.api;

/** The layout as its listeners and headers see it (SmartRefreshLayout implements it). */
public interface RefreshLayout {
}
