// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): called members only.
package com.scwang.smartrefresh.layout.api;

/** What a header may ask of its layout. */
public interface RefreshKernel {
    RefreshKernel requestDrawBackgoundForHeader(int backgroundColor);

    RefreshKernel requestRemeasureHeightForHeader();
}
