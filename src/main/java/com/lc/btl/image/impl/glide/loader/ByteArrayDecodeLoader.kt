/*
 * Glide loader for LCByteArray models. Each request becomes LoadData keyed by the model and read
 * by a new ByteArrayDecodeFetcher; width, height and options play no part.
 */
package com.lc.btl.image.impl.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.lc.btl.image.impl.glide.entity.LCByteArray
import com.lc.btl.image.impl.glide.fetcher.ByteArrayDecodeFetcher
import java.io.InputStream

class ByteArrayDecodeLoader : ModelLoader<LCByteArray, InputStream> {
    override fun buildLoadData(model: LCByteArray, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // The LCByteArray is its own cache key, built from its cacheKey.
        return ModelLoader.LoadData(model, ByteArrayDecodeFetcher(model))
    }

    /**
     * Any LCByteArray is accepted, because the model class alone routes requests here.
     */
    override fun handles(model: LCByteArray): Boolean = true
}
