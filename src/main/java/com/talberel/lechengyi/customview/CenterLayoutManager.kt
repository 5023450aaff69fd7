/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centred in the viewport
 * rather than just scrolled into view.
 */
package com.talberel.lechengyi.customview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 保持选中的item居中
 */
class CenterLayoutManager(val context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A new scroller is built on every call, so each scroll carries its own target position.
        val centerSmoothScroller = CenterSmoothScroller(context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // This returns the offset that puts the view's centre on the box's centre. For
            // example, a box of 0..1000 and a view of 900..1100 give 500 - 1000 = -500.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // This value is milliseconds per pixel, so denser screens scroll each pixel faster.
            // For example, 100 / 480 dpi is about 0.21 ms. Null metrics divide by 1.
            return 100f / (displayMetrics?.densityDpi?:1)
        }
    }

}
