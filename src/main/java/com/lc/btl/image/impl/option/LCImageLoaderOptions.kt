/*
 * A mutable set of per-request settings that the loader reads field by field. The placeholder,
 * error and fallback images can each be given as a resource id or as a Drawable, in separate
 * fields.
 */
package com.lc.btl.image.impl.option

import android.graphics.drawable.Drawable
import com.lc.btl.image.impl.decode.strategy.DecodeStrategy
import com.lc.btl.image.impl.listener.LcImageListener
import com.lc.btl.image.impl.signature.SignatureKey
import com.lc.btl.image.impl.transform.LCTransformation

/**
 * Options of one image request; null means "not set", so the loader keeps its default.
 */
class LCImageLoaderOptions {
    var placeholderId: Int? = null
    var placeholder: Drawable? = null
    var errorId: Int? = null
    var error: Drawable? = null
    var fallbackId: Int? = null
    var fallback: Drawable? = null
    var scaleType: ScaleType? = null
    var transform: LCTransformation? = null
    var signature: SignatureKey? = null
    var diskCacheStrategy: DiskCacheStrategy? = null
    var skipMemoryCache: Boolean? = null
    var override: Override? = null
    var type: PicType? = null
    var decoder: DecodeStrategy? = null
    var useUnlimitedSourceGeneratorsPool: Boolean? = null
    /**
     * The type is non-null and a default listener is created, so callers can attach callbacks
     * without checking for null.
     */
    var listener: LcImageListener = LcImageListener()

    enum class ScaleType { CenterCrop, FitCenter, CenterInside, CircleCrop }

    /**
     * The five values match Glide's disk cache strategies by name.
     */
    enum class DiskCacheStrategy { AUTOMATIC, RESOURCE, DATA, NONE, ALL }

    enum class PicType { Drawable, Bitmap, Gif }

    /**
     * A fixed width and height pair for the request.
     */
    data class Override(val width: Int, val height: Int)
}
