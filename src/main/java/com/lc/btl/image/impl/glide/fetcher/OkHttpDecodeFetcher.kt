package com.lc.btl.image.impl.glide.fetcher

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.image.impl.decode.util.DecodeUtils
import com.lc.btl.image.impl.glide.entity.LCGlideUrl
import com.lc.btl.image.impl.listener.LISTENER_MAP
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.log.Logs
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class OkHttpDecodeFetcher(private val client: OkHttpClient, val url: GlideUrl) : DataFetcher<InputStream> {

    private var dataStream: InputStream? = null
    private var responseBody: ResponseBody? = null

    @Throws(FileNotFoundException::class)
    fun loadLocalFile(url: LCGlideUrl, callback: DataCallback<in InputStream?>) {
        val file = File(url.url.replaceFirst("file://", ""))
        // When the file is missing, a FileNotFoundException is thrown.
        if (file.exists()) {
            var stream: InputStream = FileInputStream(file)
            // The undecoded file stream is stored before any decoder wraps it, so cleanup closes
            // the file itself.
            dataStream = stream
            if (url.decoder != null) {
                stream = DecodeUtils.imageDecode(stream, url.decoder)
                callback.onDataReady(stream)
            } else {
                callback.onDataReady(stream)
            }
        } else {
            throw FileNotFoundException(file.path)
        }
    }

    fun loadHttpUrl(url: LCGlideUrl, callback: DataCallback<in InputStream?>) {
        var builder = Request.Builder().url(url.url)
        // Headers of the Glide URL are copied onto the request; for an LCGlideUrl these are the
        // default headers set in its constructor.
        for ((key, value) in url.headers.entries) {
            builder =  builder.addHeader(key,value)
        }
        val request = builder.build()
        var response: Response? = null
        try {
            response = client.newCall(request).execute()
        } catch(e: IOException) {
            throw e
        } finally {
            // This block runs after every request attempt, successful or not, shutting down the
            // client's dispatcher executor and evicting its pooled connections.
            client.dispatcher().executorService().shutdown()
            client.connectionPool().evictAll()
        }

        // response is non-null here because a failed execute rethrows before this point.
        val body: ResponseBody? = response!!.body()
        // A non-2xx status closes the response and throws, leaving the reporting to loadData.
        if (!response.isSuccessful) {
            val e = IOException("request failed with code " + response!!.code())
            response.close()
            throw e
        }
        if (body != null) {
            responseBody = body
            val contentLength = body.contentLength()
            var stream: InputStream = body.byteStream()
            stream = ContentLengthInputStream.obtain(stream, contentLength)
            if (url.decoder != null) {
                stream = DecodeUtils.imageDecode(stream, url.decoder)
                callback.onDataReady(stream)
            } else {
                callback.onDataReady(stream)
            }
        } else {
            // A response without a body is delivered to the callback as a null stream rather than
            // as a failure.
            callback.onDataReady(null)
        }

    }

    @Throws(IOException::class)
    fun loadGlideUrl(url: GlideUrl, callback: DataCallback<in InputStream?>) {
        var builder = Request.Builder().url(url.toStringUrl())
        for ((key, value) in url.headers.entries) {
            builder =  builder.addHeader(key,value)
        }
        val request = builder.build()
        var response: Response? = null
        try {
            response = client.newCall(request).execute()
        } catch(e: IOException) {
            // Here the listener is looked up by the full URL string, query included, and is
            // notified only for transport errors from execute.
            val listener = LISTENER_MAP[url.toStringUrl()]
            listener?.fail?.invoke(url, e, LcImageErrorCode.DownLoadError.code)
            throw e
        } finally {
            client.dispatcher().executorService().shutdown()
            client.connectionPool().evictAll()
        }

        val body: ResponseBody? = response!!.body()
        if (!response.isSuccessful) {
            // No listener is called here, and loadData logs and reports failures to the callback for a plain GlideUrl.
            val e = IOException("request failed with code " + response!!.code())
            response.close()
            throw e
        }
        if (body != null) {
            val contentLength = body.contentLength()
            var stream: InputStream = body.byteStream()
            responseBody = body
            stream = ContentLengthInputStream.obtain(stream, contentLength)
            // Plain GlideUrl data is never decoded, even though the stream is wrapped with the
            // reported content length.
            callback.onDataReady(stream)
        } else {
            callback.onDataReady(null)
        }
    }


    /**
     * dataStream is set only by the local-file path and responseBody only by the HTTP paths; close
     * errors on the file stream are ignored.
     */
    override fun cleanup() {
        try {
            dataStream?.close()
        } catch (e: IOException) {
        }
        responseBody?.close()
    }

    /**
     * Cancelling does nothing, so a request already executing runs to completion.
     */
    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * Exceptions are reported to the callback, and only LCGlideUrl failures reach a listener.
     */
    override fun loadData(priority: Priority, callback: DataCallback<in InputStream?>) {
        try {
            if (url is LCGlideUrl) {
                if (url.url.startsWith("file://")) {
                    loadLocalFile(url, callback)
                } else {
                    loadHttpUrl(url, callback)
                }
            } else {
                loadGlideUrl(url, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(e)
            // For an LCGlideUrl the listener key is the full url field, query included, and it is
            // called after onLoadFailed.
            if (url is LCGlideUrl) {
                val listener = LISTENER_MAP[url.url]
                listener?.fail?.invoke(
                    url,
                    e,
                    LcImageErrorCode.DownLoadError.code
                )
                Logs.image.d("图片转流失败： ${url.url}")
            } else {
                Logs.image.d("非LCGlideUrl加载， 图片转流失败")
            }

        }
    }
}
