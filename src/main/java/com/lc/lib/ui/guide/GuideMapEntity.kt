/*
 * Pairs a target view with the guide component shown for it.
 */
package com.lc.lib.ui.guide

import android.view.View
import com.binioter.guideview.Component

data class GuideMapEntity(val target:View,val component:Component)
