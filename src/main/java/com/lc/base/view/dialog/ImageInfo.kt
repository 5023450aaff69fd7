/*
 * Pairs an image URL with an optional load config for that image.
 */
package com.lc.base.view.dialog

import com.lc.btl.image.impl.util.LcImageConfigDsl

data class ImageInfo(
    val url:String,
    val loadConfig: LcImageConfigDsl?
)
