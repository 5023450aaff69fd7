package com.lc.lib.ui.cardrefresh;

/**
 * Interface represents how to control scrolling distance. Offset, cursor, state all relative
 * to {@link #offset()}.
 */
public interface ModeController {

	/**
	 * Method used to define whether it should allow scroll to larger than boundary.
	 *
	 * For non cardView mode, contentView of all over refresh and cardView height
	 * the contentView of activity will not fill the whole window, only cardView will be shown.
	 */
	boolean overFull();

	/**
	 *for cardview mode only, return true when refreshview was scrolled out totally
	 */
	boolean overCard();

	/**
	 * for cardview mode only, return true when refreshview was scrolled out totally and fill whole window.
	 */

	boolean overRefresh();

	/**
	 * Like the other over* checks, this answers relative to offset(). AbstractModeController
	 * leaves it, along with overFull, overCard, overRefresh, hideCard, showRefresh, resetRefresh
	 * and allShrink, to subclasses; it implements only cursor, offset, overHeader and
	 * setHeaderView.
	 */
	boolean overPull();

	/**
	 * return true when cursor go over header view
	 */
	boolean overHeader();

	/**
	 * return cursor, which normally will be header bottom
	 */
	int cursor();

	/**
	 * return scroll offset
	 */
	int offset();

	/**
	 * provide {@link PullHeaderView} reference
	 */
	void setHeaderView(PullHeaderView headerView);

	/**
	 * auto scroll cardview out and fill contentview to whole window. used only when
	 * refreshview under cardview
	 */
	void hideCard();

	/**
	 * called when start refresh
	 */
	void showRefresh();

	/**
	 * called when stop refresh
	 */
	void resetRefresh();

	/**
	 * collapse all (not only cardview), used only for refresh close
	 */
	void allShrink();
}
