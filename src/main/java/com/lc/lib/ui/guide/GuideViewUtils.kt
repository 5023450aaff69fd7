/*
 * Shows a queue of guide overlays one at a time from options built with a DSL. guideConfig wraps
 * the DSL block in a Lazy. showGuideViewList removes the first target and component pair and
 * builds a guide from the shared options. Each dismiss calls showGuideViewList again, so the list
 * is consumed until it is empty.
 */
package com.lc.lib.ui.guide

import android.app.Activity
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder

object GuideViewUtils {
    @JvmStatic
    fun guideConfig(guideViewDsl: GuideOptionsDsl.() -> Unit) = lazy {
        GuideOptionsDsl(GuideOptions()).apply {
            guideViewDsl()
        }
    }

    @JvmStatic
    fun showGuideViewList(activity: Activity, guideOptionsDsl: GuideOptionsDsl): Guide? {
        // Ends the dismiss chain; because removeFirst mutates the list, showing the same options
        // object again yields nothing once it is consumed.
        if (guideOptionsDsl.options.components.isEmpty()) return null
        val (target, component) = guideOptionsDsl.options.components.removeFirst()
        val guide = GuideBuilder()
            .setTargetView(target)
            .setHighTargetCorner(guideOptionsDsl.options.highTargetCorner)
            .setHighTargetPadding(guideOptionsDsl.options.highTargetPadding)
            .setOutsideTouchable(guideOptionsDsl.options.outsideTouchable)
            .setAutoDismiss(guideOptionsDsl.options.autoDismiss)

            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    guideOptionsDsl.options.showAction?.invoke()
                }

                override fun onDismiss() {
                    guideOptionsDsl.options.dismissAction?.invoke()
                    showGuideViewList(activity, guideOptionsDsl)
                }
            })
            .setAlpha(128)
            .addComponent(component)
            .createGuide()
        // Called before show with the dequeued component and its freshly created guide.
        guideOptionsDsl.options.knowAction?.invoke(component, guide)
        guide.show(activity)
        return guide
    }

    @JvmStatic
    fun showGuideViewList(activity: Activity, guideOptionsDsl: (GuideOptionsDsl.() -> Unit)): Guide? {
        // Each call builds fresh options and reads the value at once, so the lazy wrapping defers
        // nothing here.
        return guideConfig(guideOptionsDsl).value.run {
            showGuideViewList(activity,this)
        }
    }
}
