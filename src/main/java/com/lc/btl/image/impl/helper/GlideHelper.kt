/*
 * Turns an LCImageLoaderOptions into calls on a Glide request and picks the resource type to load.
 * addOptions applies each option that is set, in a fixed order, to the same request and returns
 * it, so null options leave the request unchanged. asType chooses GIF, bitmap or drawable loading
 * and falls back to drawable when the type or the options are null.
 */
package com.lc.btl.image.impl.helper

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lc.btl.image.impl.glide.GlideRequest
import com.lc.btl.image.impl.glide.GlideRequests
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.option.LCImageLoaderOptions

fun <T> GlideRequest<T>.addOptions(options: LCImageLoaderOptions?): GlideRequest<T> {
    // When both the resource id and the drawable are set, both are applied, and the drawable call
    // runs second.
    options?.placeholderId?.let {
        placeholder(it)
    }
    options?.placeholder?.let {
        placeholder(it)
    }
    options?.fallbackId?.let {
        fallback(it)
    }
    options?.fallback?.let {
        fallback(it)
    }
    options?.errorId?.let {
        error(it)
    }
    options?.scaleType?.let {
        // Each scale type maps to one of Glide's built-in crop or fit calls.
        when (it) {
            LCImageLoaderOptions.ScaleType.CenterCrop -> centerCrop()
            LCImageLoaderOptions.ScaleType.FitCenter -> fitCenter()
            LCImageLoaderOptions.ScaleType.CenterInside -> centerInside()
            LCImageLoaderOptions.ScaleType.CircleCrop -> circleCrop()
        }
    }
    options?.error?.let {
        error(it)
    }
    options?.transform?.let {
        @Suppress("UNCHECKED_CAST")
        transform(it.getTransformation<Any>() as Transformation<Bitmap>)
    }
    options?.signature?.let {
        signature(it.getSignatureKey<Any>() as Key)
    }
    options?.diskCacheStrategy?.let {
        // Each option enum value maps to the Glide strategy of the same name.
        val strategy = when (it) {
            LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            LCImageLoaderOptions.DiskCacheStrategy.RESOURCE -> DiskCacheStrategy.RESOURCE
            LCImageLoaderOptions.DiskCacheStrategy.DATA -> DiskCacheStrategy.DATA
            LCImageLoaderOptions.DiskCacheStrategy.NONE -> DiskCacheStrategy.NONE
            LCImageLoaderOptions.DiskCacheStrategy.ALL -> DiskCacheStrategy.ALL
        }
        diskCacheStrategy(strategy)
    }
    options?.skipMemoryCache?.let {
        skipMemoryCache(it)
    }

    options?.override?.let {
        override(it.width, it.height)
    }
    options?.listener?.let { listener ->
        addListener(object : RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
                // A null model becomes an empty string and a null exception becomes a new
                // GlideException, and the error code is always LoadError. Returning false lets
                // Glide go on with its own failure handling.
                listener.fail?.invoke(model ?: "", e ?: GlideException("load failed"), LcImageErrorCode.LoadError.code)
                return false
            }

            override fun onResourceReady(
                resource: T,
                model: Any?,
                target: Target<T>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // The non-null assertion throws if Glide hands over a null resource.
                listener.success?.invoke(resource!!, model ?: "")
                return false
            }

        })
    }
    options?.useUnlimitedSourceGeneratorsPool?.let {
        // This setting is applied by merging a fresh RequestOptions into the request.
        apply(RequestOptions().useUnlimitedSourceGeneratorsPool(it))
    }
    return this
}

fun GlideRequests.asType(options: LCImageLoaderOptions?): GlideRequest<*> {
    // Null options or a null type reach the else branch and load a drawable.
    return when (options?.type) {
        LCImageLoaderOptions.PicType.Gif -> asGif()
        LCImageLoaderOptions.PicType.Bitmap -> asBitmap()
        else -> asDrawable()
    }
}
