/*
 * Kotlin extension wrappers that forward to LoadingHelper, so Activity and ViewGroup callers share
 * the same dialog and in-parent state; JvmName sets the Java class name.
 */
@file:JvmName("LoadingHelperKt")

package com.lc.lib.ui.helper

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.lc.lib.ui.R

fun Activity.showLoading(dsl: LoadingDsl.() -> Unit = {}) {
    LoadingHelper.showLoading(this, dsl)
}

fun Activity.dismissLoading() {
    LoadingHelper.dismissLoading()
}

fun ViewGroup.showLoadingInParent(@RawRes jsonResId: Int = R.raw.loading) {
    LoadingHelper.showLoadingInParent(this, jsonResId)
}

fun ViewGroup.dismissLoadingInParent() {
    LoadingHelper.dismissLoadingInParent(this)
}
