/*
 * Reads visible item positions from a RecyclerView layout manager and scrolls it, hiding the
 * differences between linear, grid and staggered grid managers. Each method tests the manager's
 * type and calls the matching API. A manager of any other type, or null, gives -1 for positions,
 * false for isTop and no scroll. Staggered grids report one position per span, and findMax reduces
 * these to a single value for the last visible item.
 */
package com.lc.base.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutManagerHelper {

    /**
     * Returns the largest entry, so the array must hold at least one element, because an empty
     * array throws ArrayIndexOutOfBoundsException on the first read. For spans ending at [8, 10,
     * 9] it returns 10.
     */
    public static int findMax(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        int firstItemPosition = -1;
        // GridLayoutManager extends LinearLayoutManager, so this branch and the next one call the
        // same method.
        if (layoutManager instanceof GridLayoutManager) {
            firstItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The array needs one slot per span, and the staggered manager fills each slot with
            // that span's first visible position.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            // The result is the first span's value, so for spans starting at [3, 1, 2] it is 3.
            firstItemPosition = lastPositions[0];
        }
        return firstItemPosition;
    }

    /**
     * 获取最后显示的子项位置
     *
     * @param layoutManager
     * @return
     */
    public static int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        int lastItemPosition = -1;
        if (layoutManager instanceof GridLayoutManager) {
            lastItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            // 获取最后一个可见view的位置
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // 获取最后一个可见view的位置
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastItemPosition = findMax(lastPositions);
            // 取各列中最大的可见位置
        }
        return lastItemPosition;
    }

    /**
     * 是否已经滚动到第一页
     *
     * @param layoutManager
     * @return
     */
    public static boolean isTop(RecyclerView.LayoutManager layoutManager) {
        // Returns true while the first visible position is 0 or 1, so the list still counts as at
        // the top with one item scrolled away. Staggered grids fall through and get false.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 1;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 1;
        }
        return false;
    }

    /**
     * 滚动到指定位置
     *
     * @param layoutManager
     * @param pos
     * @param dy
     */
    public static void scrollToPositionWithOffset(RecyclerView.LayoutManager layoutManager, int pos, int dy) {
        // pos is the adapter position to bring into view, and dy is the pixel offset of that item
        // from the list's start edge. Managers of other types are ignored without error.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(pos, dy);
        } else if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pos, dy);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(pos, dy);
        }
    }

}
