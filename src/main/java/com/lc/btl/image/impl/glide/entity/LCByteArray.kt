/*
 * Wraps already-fetched image bytes as a Glide Key, so identity and disk caching follow cacheKey
 * alone while the optional decoder rides along for the fetcher.
 */
package com.lc.btl.image.impl.glide.entity

import com.bumptech.glide.load.Key
import com.lc.btl.image.impl.decode.strategy.DecodeStrategy
import java.security.MessageDigest

/**
 * 解密图片数据缓存
 */

data class LCByteArray(
    val bytes: ByteArray,
    val cacheKey: String,
    val decoder: DecodeStrategy? = null
) : Key {

    /**
     * Byte contents and decoder are ignored here; a match needs the other's bytes to be non-empty
     * and an equal cacheKey.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LCByteArray) return false
        if (other.bytes.isNotEmpty()) {
            return cacheKey == other.cacheKey
        } else {
            return false
        }
    }


    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return cacheKey
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }

}
