package com.lc.lib.ui.guide

import android.view.View
import com.binioter.guideview.Component
import com.binioter.guideview.Guide

/**
 * Every setter writes straight into options; component() appends to the queue, so guides show in
 * the order they were added.
 */
class GuideOptionsDsl(val options: GuideOptions) {

    fun component(target: View, component: Component) = apply {
        options.components.add(GuideMapEntity(target, component))
    }

    fun highTargetCorner(corner: Int) = apply { options.highTargetCorner = corner }

    fun highTargetPadding(padding: Int) = apply { options.highTargetPadding = padding }

    fun outsideTouchable(touchable: Boolean) = apply { options.outsideTouchable = touchable }

    fun autoDismiss(autoDismiss: Boolean) = apply { options.autoDismiss = autoDismiss }

    fun showAction(action: () -> Unit) = apply { options.showAction = action }

    fun dismissAction(action: () -> Unit) = apply { options.dismissAction = action }

    /** Runs before each guide shows, e.g. to let the component's button dismiss the guide. */
    fun knowAction(action: (component: Component, guide: Guide) -> Unit) = apply { options.knowAction = action }
}
