/*
 * Receives each layout state change as an old and a new state in the project's own RefreshState
 * enum.
 */
package com.lc.lib.ui.smartrefresh.listener;

import com.lc.lib.ui.smartrefresh.api.IRefreshLayout;
import com.lc.lib.ui.smartrefresh.constant.RefreshState;

public interface OnStateChangedListener {
   void onStateChanged(IRefreshLayout layout, RefreshState oldState, RefreshState newState);
}
