/*
 * Adds one call that applies the module's four standard fragment transition animations.
 */
package com.talberel.common.extensions

import androidx.fragment.app.FragmentTransaction

import com.talberel.common.R

fun FragmentTransaction.setDefaultAnim(): FragmentTransaction {
    // The order is enter, exit, pop-enter, pop-exit, so forward navigation slides in and back
    // navigation slides out.
    return setCustomAnimations(
        R.anim.slide_in,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.slide_out
    )
}
