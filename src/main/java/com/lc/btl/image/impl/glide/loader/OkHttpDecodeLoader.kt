/*
 * Gives Glide load data for a GlideUrl by pairing a fetcher with an OkHttp client that has a
 * ProgressInterceptor added, keyed on the URL model.
 */
package com.lc.btl.image.impl.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.lc.btl.image.impl.glide.fetcher.OkHttpDecodeFetcher
import com.lc.btl.image.impl.glide.interceptor.ProgressInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpDecodeLoader : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // A new client is built for each load request.
        val client = OkHttpClient.Builder()
            .addInterceptor(ProgressInterceptor())
            .build()
        return ModelLoader.LoadData(ObjectKey(model), OkHttpDecodeFetcher(client, model))
    }

    /**
     * Accepts every GlideUrl, so any URL model can go through this loader.
     */
    override fun handles(model: GlideUrl): Boolean = true
}
