/*
 * Turns an LCByteArray into an InputStream for Glide, optionally passing it through the attached
 * decoder before handing it to the callback.
 */
package com.lc.btl.image.impl.glide.fetcher

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.image.impl.decode.util.DecodeUtils
import com.lc.btl.image.impl.glide.entity.LCByteArray
import com.lc.btl.image.impl.listener.LISTENER_MAP
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.log.Logs
import java.io.ByteArrayInputStream
import java.io.InputStream

class ByteArrayDecodeFetcher(val bytes: LCByteArray) : DataFetcher<InputStream> {

    /**
     * Nothing to release: the data lives in memory and no stream is kept in a field.
     */
    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * Runs synchronously, and any exception, including the one thrown for an empty array, is
     * caught below instead of propagating to the caller.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val b = bytes.bytes
            if (b.isEmpty()) {
                throw java.lang.NullPointerException("空流异常")
            }
            val length = b.size
            // The wrapper reports the array size as the known length, e.g. 2048 for a 2048-byte
            // array.
            var stream: InputStream =
                ContentLengthInputStream.obtain(ByteArrayInputStream(b), length.toLong())
            if (bytes.decoder != null) {
                // When a decoder is present, the decoded stream replaces the raw one; otherwise
                // the raw bytes are delivered unchanged.
                stream = DecodeUtils.imageDecode(stream, bytes.decoder)
                callback.onDataReady(stream)
            } else {
                callback.onDataReady(stream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures go to the listener registered under cacheKey and to the callback, and the
            // exception is not rethrown.
            val listener = LISTENER_MAP[bytes.cacheKey]
            listener?.fail?.invoke(bytes, e, LcImageErrorCode.DownLoadError.code)
            callback.onLoadFailed(e)
            Logs.image.d("图片转流失败： ${bytes.cacheKey}")
        }
    }
}
