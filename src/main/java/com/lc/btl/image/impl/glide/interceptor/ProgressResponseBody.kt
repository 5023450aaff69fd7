/*
 * Wraps an OkHttp response body so that reading it reports download progress for one URL to a
 * listener taken from LISTENER_MAP when the body is built. source() wraps the inner body's source
 * in a buffered ProgressSource on the first call and caches it, so later calls share one counting
 * stream. Each read adds to the byte total, logs a percentage, passes bytes read and content
 * length to the listener's progress callback, drops the local listener once the total reaches the
 * content length, and removes the URL's map entry at 100 percent.
 */
package com.lc.btl.image.impl.glide.interceptor

import com.lc.btl.image.impl.listener.LISTENER_MAP
import com.lc.btl.image.impl.listener.LcImageListener
import com.lc.btl.image.impl.listener.removeLcImageLoaderListener
import com.lc.btl.image.impl.log.Logs
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(
    val url: String,
    val responseBody: ResponseBody
) : ResponseBody() {

    private var cachedSource: BufferedSource? = null
    private var listener: LcImageListener? = null

    init {
        // The listener is looked up only here, so a listener registered for this URL after the
        // body exists is never called.
        listener = LISTENER_MAP[url]
    }

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource? {
        if (cachedSource == null) {
            cachedSource = Okio.buffer(ProgressSource(responseBody.source()))
        }
        return cachedSource
    }

    inner class ProgressSource(source: Source) : ForwardingSource(source) {

        var totalBytesRead = 0L

        var lastPercent = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            val contentLength = responseBody.contentLength()
            // A read of -1 means end of stream, so the total is set to the full length and the
            // last callback reports completion.
            totalBytesRead = if (bytesRead == -1L) contentLength else totalBytesRead + bytesRead
            // For example, 512 of 2048 bytes gives 512 * 100.0 / 2048 = 25.
            val percent = (totalBytesRead * 100.0f / contentLength).toInt()
            Logs.image.d("download progress is $percent,  url: $url")
            listener?.progress?.invoke(totalBytesRead, contentLength)
            if (listener != null && totalBytesRead == contentLength) {
                // Clearing the listener stops any further progress callbacks from this body after
                // completion.
                listener = null
            }
            lastPercent = percent
            if (percent == 100) {
                removeLcImageLoaderListener(url)
            }
            return bytesRead
        }
    }
}
