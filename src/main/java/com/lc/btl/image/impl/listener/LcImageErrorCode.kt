package com.lc.btl.image.impl.listener

/**
 * Why an image failed: the load or decode of a fetched source, or the download of its data.
 */
enum class LcImageErrorCode(val code: Int) {
    LoadError(1),
    DownLoadError(2)
}
