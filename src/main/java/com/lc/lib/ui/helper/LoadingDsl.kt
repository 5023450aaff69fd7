package com.lc.lib.ui.helper

/**
 * Builder scope of LoadingHelper.showLoading; each call writes straight into options.
 */
class LoadingDsl(val options: LoadingOptions) {

    fun tipContent(tipContent: String?) = apply {
        options.tipContent = tipContent
    }
}
