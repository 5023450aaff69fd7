/*
 * Rounds a bitmap's corners with a fixed radius for Glide and ignores the requested output size.
 * The disk cache key combines the class name with the radius, so each radius is cached separately.
 */
package com.lc.btl.image.impl.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

class LCCircleCornerTransform(private val cornerRadius: Int) :
    BitmapTransformation(), LCTransformation {

    override fun <T> getTransformation(): T? {
        return this as T?
    }

    protected override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Glide's roundedCorners helper draws the result and may take its output bitmap from the
        // pool.
        val bitmap = TransformationUtils.roundedCorners(pool, toTransform, cornerRadius)
        return bitmap

    }
    companion object {
        private val className = LCCircleCornerTransform::class.simpleName
        private val simpleName = className?.toByteArray(Charsets.UTF_8)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(simpleName)
        // The radius goes in as four big-endian bytes; for example, 8 adds 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cornerRadius).array())
    }
}
