package com.talberel.scanmodule.scanalbum

import com.google.zxing.Result

/**
 * Result of decoding a code from a picture.
 */
interface DecodeImgCallback {
    fun onImageDecodeSuccess(result: Result?)

    fun onImageDecodeFailed()
}
