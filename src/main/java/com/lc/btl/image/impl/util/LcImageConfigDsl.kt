/*
 * Collects image-loading settings in a fluent builder. Each method writes one field of the shared
 * LCImageLoaderOptions and returns this same builder, so calls can be chained. When two calls set
 * the same field, the later call wins. The strategy is only stored next to the options and
 * defaults to a new GlideImageLoaderStrategy.
 */
package com.lc.btl.image.impl.util

import android.graphics.drawable.Drawable
import com.lc.btl.image.impl.decode.strategy.DecodeStrategy
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.signature.SignatureKey
import com.lc.btl.image.impl.strategy.GlideImageLoaderStrategy
import com.lc.btl.image.impl.strategy.ImageLoaderStrategy
import com.lc.btl.image.impl.transform.LCTransformation

/**
 * Mutates the options object passed in rather than a copy, so the caller's reference sees every
 * change made through this builder.
 */
class LcImageConfigDsl(
    val options: LCImageLoaderOptions,
    val strategy: ImageLoaderStrategy = GlideImageLoaderStrategy(),
) {

    fun decoder(decoder: DecodeStrategy?): LcImageConfigDsl = apply { options.decoder = decoder }

    /**
     * This field is also written by skipDiskCache, so whichever of the two runs last decides the
     * strategy.
     */
    fun diskCacheStrategy(
        diskCacheStrategy: LCImageLoaderOptions.DiskCacheStrategy
    ): LcImageConfigDsl = apply { options.diskCacheStrategy = diskCacheStrategy }

    /**
     * The Drawable and resource-id overloads set separate fields, so setting one does not clear
     * the other; a bare null literal is ambiguous between the two overloads and will not compile
     * without a cast.
     */
    fun placeholder(placeholder: Drawable?): LcImageConfigDsl = apply { options.placeholder = placeholder }

    fun placeholder(placeholderId: Int?): LcImageConfigDsl = apply { options.placeholderId = placeholderId }

    fun error(error: Drawable?): LcImageConfigDsl = apply { options.error = error }

    fun error(errorId: Int?): LcImageConfigDsl = apply { options.errorId = errorId }

    fun fallback(fallback: Drawable?): LcImageConfigDsl = apply { options.fallback = fallback }

    fun fallback(fallbackId: Int?): LcImageConfigDsl = apply { options.fallbackId = fallbackId }

    /**
     * Callbacks are stored on options.listener, and passing null clears any callback set earlier.
     */
    fun onLoadSuccess(success: ((url: Any, result: Any) -> Unit)?): LcImageConfigDsl =
        apply { options.listener.success = success }

    fun onProgressUpdate(progress: ((progress: Long, total: Long) -> Unit)?): LcImageConfigDsl =
        apply { options.listener.progress = progress }

    /**
     * The fail callback receives the Throwable, which may be null, and an optional error drawable
     * id.
     */
    fun onLoadFail(fail: ((url: Any, e: Throwable?, errorDrawableId: Int?) -> Unit)?): LcImageConfigDsl =
        apply { options.listener.fail = fail }

    fun transform(transform: LCTransformation?): LcImageConfigDsl = apply { options.transform = transform }

    fun asType(type: LCImageLoaderOptions.PicType): LcImageConfigDsl = apply { options.type = type }

    fun signature(key: SignatureKey?): LcImageConfigDsl = apply { options.signature = key }

    fun override(override: LCImageLoaderOptions.Override?): LcImageConfigDsl =
        apply { options.override = override }

    fun skipMemoryCache(skipMemoryCache: Boolean): LcImageConfigDsl =
        apply { options.skipMemoryCache = skipMemoryCache }

    fun skipDiskCache(isSkip: Boolean): LcImageConfigDsl = apply {
        // For example, skipDiskCache(true) stores NONE and skipDiskCache(false) stores AUTOMATIC,
        // replacing any strategy set earlier through diskCacheStrategy.
        options.diskCacheStrategy = if (isSkip) LCImageLoaderOptions.DiskCacheStrategy.NONE
        else LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC
    }

    fun useUnlimitedSourceGeneratorsPool(isUse: Boolean): LcImageConfigDsl =
        apply { options.useUnlimitedSourceGeneratorsPool = isUse }

    fun scaleType(scaleType: LCImageLoaderOptions.ScaleType): LcImageConfigDsl =
        apply { options.scaleType = scaleType }
}
