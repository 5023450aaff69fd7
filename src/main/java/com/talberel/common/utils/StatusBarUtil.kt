/*
 * Lets pages draw under the status bar. darkMode makes the bar transparent with dark icons and
 * lets content extend beneath it, then setPaddingSmart or setMargin pushes a view down by the
 * bar's height. Both add to the current values, so a second call on the same view shifts it again.
 */
package com.talberel.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Lays pages out under a transparent status bar with dark icons, and moves title bars below it.
 */
class StatusBarUtil {
    companion object {

        @Suppress("DEPRECATION")
        fun darkMode(activity: Activity) {
            val window = activity.window
            // A translucent status flag would make the window ignore the transparent color set
            // below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        /**
         * Adds the status bar height to the view's top padding, and to its height when fixed.
         */
        fun setPaddingSmart(context: Context, view: View) {
            val height = getStatusBarHeight(context)
            val lp = view.layoutParams
            // Fixed heights grow with the padding to keep room for content; match and wrap values
            // are negative, so they stay unchanged.
            if (lp != null && lp.height > 0) lp.height += height
            view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        }

        fun setMargin(context: Context, view: View) {
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin += getStatusBarHeight(context)
                view.layoutParams = lp
            }
        }

        private fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Gives 0 when the dimen is missing, which leaves views unchanged.
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
