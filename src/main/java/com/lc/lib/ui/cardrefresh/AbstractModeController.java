/*
 * Partial ModeController that stores an int mode and reads scroll positions from the header view
 * and from the recycler's layout manager. Subclasses supply the remaining over* checks and the
 * card and refresh actions. setHeaderView must run before cursor or getHeaderHeight, because both
 * dereference headerView.
 */
package com.lc.lib.ui.cardrefresh;

import android.view.View;

abstract public class AbstractModeController implements ModeController {

	public int mode;

	public PullHeaderView headerView;

	public View refreshView;

	public PullRecycleView recycleView;

	public PullStaggeredGridLayoutManager layoutManager;

	public AbstractModeController(PullRecycleView recycleView) {
		this.recycleView = recycleView;
	}

	public int getHeaderHeight() {
		return headerView.getHeight();
	}

	public boolean isMode(int m) {
		return mode == m;
	}

	public void setMode(int m) {
		mode = m;
	}

	@Override
	public int cursor() {
		return headerView.getBottom();
	}

	public PullStaggeredGridLayoutManager getLayoutManager() {
		if (layoutManager == null)
			layoutManager = (PullStaggeredGridLayoutManager) recycleView.getLayoutManager();
		return layoutManager;
	}

	@Override
	public int offset() {
		return 0;
	}

	@Override
	public boolean overHeader() {
		return getLayoutManager().findFirstVisibleItemPosition() == -1;
	}

	@Override
	public void setHeaderView(PullHeaderView headerView) {
		this.headerView = headerView;
		refreshView = headerView.getRefreshView();
	}

}
