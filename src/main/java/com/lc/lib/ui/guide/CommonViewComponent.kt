/*
 * Builds a guide-overlay component that places a tip bubble next to a target view, choosing one of
 * four quadrant layouts from where the target's center sits on screen. getView picks the quadrant,
 * then sets the matching background and flag. It also posts a width clamp that keeps a 15dp gap
 * from the screen edge. The anchor, fit position and offsets are all derived from flag, so they
 * depend on getView having run. The know button forwards taps to whatever listener
 * setKnowClickListener last stored.
 */
package com.lc.lib.ui.guide

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binioter.guideview.Component
import com.lc.lib.ui.R
import kotlin.math.abs

class CommonViewComponent(private val target: View, private val guideInfo: String) : Component {
    /**
     * 1 左上
     * 2 右上
     * 3 左下
     * 4 右下
     */
    var flag = 0
    /**
     * The button's click lambda reads this field at tap time, so a listener set after getView
     * still takes effect; null makes the tap do nothing.
     */
    private var knowClickListener: (() -> Unit)? = null

    fun setKnowClickListener(listener: (() -> Unit)?) {
        knowClickListener = listener
    }

    /**
     * Reads flag, which only getView sets; before getView runs flag is 0, so this and the other
     * overrides take their else branches.
     */
    override fun getAnchor(): Int = if (flag == 1 || flag ==2) {
        4
    } else 2

    override fun getFitPosition(): Int {
        return if (flag == 1 || flag == 3) {
            16
        }else
            48
    }

    /**
     * Shifts by half the target width converted to dp, positive for the left-side quadrants and
     * negative for the right-side ones; a 200px-wide target at density 2 gives 100 / 2 + 0.5,
     * truncated to 50.
     */
    override fun getXOffset() = if (flag == 1 || flag == 3) {
        target.context.pxToDp(target.width.toFloat() / 2)
    } else
        -target.context.pxToDp(target.width.toFloat() / 2)

    override fun getYOffset() = if (flag == 1 || flag == 2) {
        10
    } else -10

    override fun getView(inflater: LayoutInflater): View {
        //获取目标view 宽高的一半
        val targetViewWidthHotW = target.width / 2
        val targetViewHeightHotH = target.height / 2
        // 获取此view在屏幕中位置
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        //获取屏幕的宽高
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val view = inflater.inflate(R.layout.common_known_guide_view_layout, null)
        // Compares the target's center with the screen midpoints, and a center exactly on a
        // midpoint counts as right or bottom. Example: x 100 and width 200 on a 1080px screen give
        // 100 + 100 = 200 < 540, so a left quadrant.
        if (location[0] + targetViewWidthHotW < screenWidth / 2 && location[1] + targetViewHeightHotH < screenHeight / 2) {
            setupTopLeftGuide(view,screenWidth)
        } else if (location[0] + targetViewWidthHotW >= screenWidth / 2 && location[1] + targetViewHeightHotH < screenHeight / 2) {
            setupTopRightGuide(view)
        } else if (location[0] + targetViewWidthHotW < screenWidth / 2 && location[1] + targetViewHeightHotH >= screenHeight / 2) {
            setupBottomLeftGuide(view,screenWidth)
        } else if (location[0] + targetViewWidthHotW >= screenWidth / 2 && location[1] + targetViewHeightHotH >= screenHeight / 2) {
            setupBottomRightGuide(view)
        }

        view.findViewById<TextView>(R.id.btn_known).setOnClickListener {
            knowClickListener?.invoke()
        }
        view.findViewById<TextView>(R.id.tv_guide).text = guideInfo
        val tvGuide = view.findViewById<TextView>(R.id.tv_guide)
        // lineCount is only meaningful after layout, so the gravity choice is posted; a single
        // line is centered, and more lines are left-aligned.
        tvGuide.post {
            tvGuide.gravity = if (tvGuide.lineCount == 1) Gravity.CENTER else Gravity.LEFT
        }
        return view
    }


    private fun setupTopLeftGuide(view: View,screenWidth:Int) {
        view.findViewById<ConstraintLayout>(R.id.cl_parent)
            .setBackgroundResource(R.drawable.common_img_guidebox01)

        flag = 1
        // Posted so the inflated view has a measured width and a window position before the clamp
        // reads them.
        view.post {
            clampWidthFromRight(view, screenWidth)
        }

    }

    private fun setupTopRightGuide(view: View) {
        view.findViewById<ConstraintLayout>(R.id.cl_parent)
            .setBackgroundResource(R.drawable.common_img_guidebox03)

        flag = 2
        view.post {
            clampWidthFromLeftEdge(view)
        }

    }

    private fun setupBottomLeftGuide(view: View,screenWidth: Int) {
        view.findViewById<ConstraintLayout>(R.id.cl_parent)
            .setBackgroundResource(R.drawable.common_img_guidebox04)

        flag = 3
        view.post {
            clampWidthFromRightEdge(view, screenWidth)
        }
    }

    private fun setupBottomRightGuide(view: View) {
        view.findViewById<ConstraintLayout>(R.id.cl_parent)
            .setBackgroundResource(R.drawable.common_img_guidebox02)

        flag = 4
        view.post {
            clampWidthFromLeft(view)
        }

    }


    /**
     * 左上角/左下角 处理超出右边屏幕问题
     */
    private fun clampWidthFromRight(view: View, screenWidth: Int) {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        // Example: x 600 and width 500 on a 1080px screen, with 15dp = 45px: 1100 > 1035, so the
        // width becomes 1080 - 600 - 45 = 435.
        if (location[0] + view.width > (screenWidth - dipToPx(15))) { // 右侧保留 15dp 边距
            Log.d("guide_view", "超出屏幕")
            val layoutParams = view.layoutParams
            layoutParams.width = screenWidth - location[0] - dipToPx(15)
            view.layoutParams = layoutParams
        }
    }

    /**
     * 右上角/右下角 处理超出左边屏幕问题
     */
    private fun clampWidthFromLeft(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Example: x -20 and width 400, with 15dp = 45px: the width becomes 400 - 20 - 45 = 335; a
        // positive x below the margin is subtracted the same way through abs.
        if (location[0] < dipToPx(15)) { // 左侧保留 15dp 边距
            Log.d("guide_view", "超出屏幕")
            val layoutParams = view.layoutParams
            layoutParams.width = view.width - abs(location[0]) - dipToPx(15)
            view.layoutParams = layoutParams
        }
    }


    /**
     * 右上角/右下角 处理超出左边屏幕问题
     */
    private fun clampWidthFromLeftEdge(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        if (location[0] < dipToPx(15)) { // 左侧保留 15dp 边距
            Log.d("guide_view", "超出屏幕")
            val layoutParams = view.layoutParams
            layoutParams.width = view.width - abs(location[0]) - dipToPx(15)
            view.layoutParams = layoutParams
        }
    }


    /**
     * 左上角/左下角 处理超出右边屏幕问题
     */
    private fun clampWidthFromRightEdge(view: View, screenWidth: Int) {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        if (location[0] + view.width > (screenWidth - dipToPx(15))) { // 右侧保留 15dp 边距
            Log.d("guide_view", "超出屏幕")
            val layoutParams = view.layoutParams
            layoutParams.width = screenWidth - location[0] - dipToPx(15)
            view.layoutParams = layoutParams
        }
    }

    /**
     * Uses the system display metrics, while pxToDp uses the metrics of the target's context.
     */
    private fun dipToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

    private fun Context.pxToDp(px: Float): Int {
        val scale = this.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to nearest: 100px at density 2.5 gives 40.5, which
        // truncates to 40.
        return (px / scale + 0.5f).toInt()
    }
}
