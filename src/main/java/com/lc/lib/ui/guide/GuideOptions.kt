package com.lc.lib.ui.guide

import com.binioter.guideview.Component
import com.binioter.guideview.Guide

/**
 * Shared by every guide of one list: GuideViewUtils takes components from the front of the queue,
 * one per guide shown. Corner and padding are in dp.
 */
data class GuideOptions(
    var components: MutableList<GuideMapEntity> = mutableListOf(),
    var highTargetCorner: Int = 0,
    var highTargetPadding: Int = 0,
    var outsideTouchable: Boolean = false,
    var autoDismiss: Boolean = false,
    var showAction: (() -> Unit)? = null,
    var dismissAction: (() -> Unit)? = null,
    var knowAction: ((component: Component, guide: Guide) -> Unit)? = null
)
