/*
 * Glide URL whose cache identity is a hash of the address without its query string, carrying an
 * optional decoder for the fetcher; equality, hashing and toString all go through getCacheKey.
 */
package com.lc.btl.image.impl.glide.entity

import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.lc.btl.image.impl.decode.strategy.DecodeStrategy

data class LCGlideUrl(
    val url: String,
    val decoder: DecodeStrategy? = null
) : GlideUrl(url, Headers.DEFAULT) {

    companion object {}

    override fun getCacheKey(): String {
        var u = url
        try {
            u = url.split("?")[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("lc_image_LCGlideUrl: ", "${u.hashCode()}")
        return "${u.hashCode()}"
    }

    override fun equals(other: Any?): Boolean {
        if (other !is LCGlideUrl) return false
        return if (cacheKey != other.cacheKey) {
            false
        } else headers == other.headers
    }


    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return  cacheKey
    }
}
