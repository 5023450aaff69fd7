/*
 * Crops a bitmap to a centered square, paints it as a circle and strokes a colored ring over its
 * edge for Glide. The border width is scaled by the system display density once, at construction.
 * The output size follows the source bitmap, not the requested width and height.
 */
package com.lc.btl.image.impl.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class LCCircleWithBorderTransform(private val borderWidth: Float, private val borderColor: Int) :
    BitmapTransformation(),
    LCTransformation {
    private var borderPaint: Paint? = null
    private var strokeWidth = 0f

    companion object {
        private val className = LCCircleWithBorderTransform::class.simpleName
        private val simpleName = className?.toByteArray(Charsets.UTF_8)
    }

    init {
        val sr = Resources.getSystem()
        val displayMetrics = sr.displayMetrics
        val density = displayMetrics.density
        // For example, a borderWidth of 2 at density 3 gives a 6 px stroke.
        strokeWidth = density * borderWidth
        borderPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = this@LCCircleWithBorderTransform.strokeWidth
        }

    }

    override fun <T> getTransformation(): T? {
        return this as T
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return roundWithBorder(pool, toTransform)
    }

    private fun roundWithBorder(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        //圆环的直径
        val radius = min(bitmap.width.toFloat(), bitmap.height.toFloat())
        // radius holds the shorter side of the source; for example, a 200x300 bitmap with a 6 px
        // stroke gives 200 - 3 = 197.
        val diameter = (radius - strokeWidth / 2).toInt()
        // The offsets center the square; for 200x300 and 197, x = 1 and y = 51.
        val centerCropBitmap = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - diameter) / 2, (bitmap.height - diameter) / 2, diameter, diameter
        )

        // Reuses a pooled ARGB_8888 bitmap of that size when one is returned, and otherwise
        // allocates a new one.
        val targetBitmap =
            pool[diameter, diameter, Bitmap.Config.ARGB_8888]
                ?: Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(targetBitmap)
        canvas.drawCircle(
            diameter / 2f, diameter / 2f, diameter / 2f, Paint().apply {
                shader = BitmapShader(
                    centerCropBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                isAntiAlias = true
            })
        borderPaint?.let {
            // The ring is centered half a stroke inside the edge, so the whole stroke stays within
            // the bitmap.
            canvas.drawCircle(
                diameter / 2f, diameter / 2f, (diameter / 2f - strokeWidth / 2),
                it
            )
        }
        return targetBitmap
    }

    /**
     * The key uses the raw width and color text; for example, 2f with opaque black gives
     * "2.0--16777216".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(simpleName ?: ByteArray(0))
        messageDigest.update("$borderWidth-$borderColor".toByteArray(Charsets.UTF_8))
    }
}
