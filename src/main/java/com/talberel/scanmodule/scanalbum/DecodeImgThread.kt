package com.talberel.scanmodule.scanalbum

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes a QR or bar code from the picture at imgPath. The picture is scaled down to at most
 * MAX_SIDE pixels a side first. run() decodes on the calling thread; start() on a new one.
 */
class DecodeImgThread(private val imgPath: String?, private val callback: DecodeImgCallback) : Thread() {

    override fun run() {
        if (imgPath.isNullOrEmpty()) {
            callback.onImageDecodeFailed()
            return
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imgPath, bounds)
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(imgPath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        if (bitmap == null) {
            callback.onImageDecodeFailed()
            return
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val reader = MultiFormatReader()
        reader.setHints(mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "utf-8"))
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            try {
                reader.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
            } catch (e: ReaderException) {
                null
            }
        }
        if (result == null) {
            callback.onImageDecodeFailed()
        } else {
            callback.onImageDecodeSuccess(result)
        }
    }

    companion object {
        private const val MAX_SIDE = 800
    }
}
