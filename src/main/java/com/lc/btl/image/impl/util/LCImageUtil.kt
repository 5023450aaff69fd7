package com.lc.btl.image.impl.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.signature.ObjectKey
import com.lc.btl.image.impl.decode.strategy.DecodeStrategy
import com.lc.btl.image.impl.glide.entity.LCByteArray
import com.lc.btl.image.impl.glide.entity.LCGlideUrl
import com.lc.btl.image.impl.listener.addLcImageLoaderListener
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.signature.DataCacheKey
import com.lc.btl.image.impl.strategy.GlideImageLoaderStrategy
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LCImageUtil {

    /**
     * function 清空本地的图片缓存文件
     * @param context  Android的Context
     * @param lcImageConfigDsl 外部传入的imageConfig对象
     */
    @JvmStatic
    fun clearAllMemory(
        context: Context,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        // Called on the context, so it reaches the Context extension rather than this member.
        context.clearAllMemory(lcImageConfigDsl)
    }


    /**
     * function 清除内存缓存 主线程 直接调用即可
     * @param context  Android的Context
     * @param lcImageConfigDsl 外部传入的imageConfig对象
     */
    @JvmStatic
    fun clearCacheMemory(
        context: Context,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        // Called on the context for the same reason as clearAllMemory.
        context.clearCacheMemory(lcImageConfigDsl)
    }

    /**
     * function 清除本地缓存图片占用磁盘 异步 耗时操作 建议在子线程中调用 否则会阻塞住主线程
     * @param context  Android的Context
     * @param lcImageConfigDsl 外部传入的imageConfig对象
     */
    @JvmStatic
    fun clearDiskMemory(
        context: Context,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        // Called on the context so that it reaches the Context extension rather than this member.
        context.clearDiskMemory(lcImageConfigDsl)
    }

    /**
     * function 删除指定资源的本地文件
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     */
    @JvmStatic
    fun deleteCacheFile(
        context: Context,
        url: String,
        decoder: DecodeStrategy? = null
    ) {
        // getCacheFile returns null on a cache miss or an IOException, so nothing is deleted in
        // either case.
        val cacheFile = getCacheFile(context, url, decoder)
        cacheFile?.delete()
    }


    /**
     * function 交由strategy处理指定View上的图片请求
     *
     * @param [view] 目标View
     */
    @JvmStatic
    fun disturbRequest(
        view: View,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        lcImageConfigDsl.strategy.disturbRequest(
            view,
        )

    }

    /**
     * function 下载图片 阻塞当前线程直到下载完成
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun download(
        context: Context,
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ): String? {
        return downloadBlocking(context, url, lcImageConfigDsl)
    }


    /**
     * function 下载图片到指定路径 阻塞当前线程直到下载完成
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     * @param [path] 保存的路径
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun downloadIntoPath(
        context: Context,
        url: String?,
        path: String, lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ): Boolean {
        return downloadIntoPathBlocking(context, url, path, lcImageConfigDsl)
    }

    /**
     * function 预加载图片
     *
     * @param [context]  Android的Context
     * @param [url] 图片的url
     */
    @JvmStatic
    fun preload(
        context: Context,
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        context.preloadImage(url, lcImageConfigDsl)
    }

    /**
     * function 预加载图片
     *
     * @param [context]  Android的Context
     * @param [url] 图片的url
     */
    @JvmStatic
    fun preload(
        context: Context,
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl.() -> Unit,
    ) {
        context.preloadImage(url, lcImageConfigDsl)
    }


    /**
     * function 预加载图片
     *
     * @param [context]  Android的Context
     * @param [bytes] 图片的数据
     * @param [cacheKey] 缓存的key
     */
    @JvmStatic
    fun preload(
        context: Context,
        bytes: ByteArray,
        cacheKey: String = UUID.randomUUID().toString(),
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
    ) {
        // With the default random UUID key, the preloaded data can only be found later if the
        // caller supplies that same key.
        context.preloadImage(bytes, cacheKey, lcImageConfigDsl)
    }


    /**
     * function 预加载图片
     *
     * @param [context]  Android的Context
     * @param [bytes] 图片的数据
     * @param [cacheKey] 缓存的key
     */
    @JvmStatic
    fun preload(
        context: Context,
        bytes: ByteArray,
        cacheKey: String = UUID.randomUUID().toString(),
        lcImageConfigDsl: LcImageConfigDsl.() -> Unit,
    ) {
        context.preloadImage(bytes, cacheKey, lcImageConfigDsl)
    }

    /**
     * function 加载图片资源
     * @param [url] 图片的url
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        url: String?,
        targetView: ImageView
    ) {
        // Called on the view, so it reaches the ImageView.load extension, not these overloads.
        targetView.load(
            url,
            LcImageConfigDsl(
                LCImageLoaderOptions(),
                GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
            )
        )
    }

    /**
     * function 加载图片资源
     * @param [url] 图片的url
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),
        targetView: ImageView
    ) {
        targetView.load(
            url,
            lcImageConfigDsl
        )
    }

    /**
     * function 直接加载图片资源
     * @param [url] 图片的url
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl.() -> Unit,
        targetView: ImageView
    ) {
        targetView.load(
            url,
            lcImageConfigDsl
        )
    }

    /**
     * function 直接加载图片资源
     * @param [bytes] 图片的数据
     * @param [cacheKey] 缓存的key
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        bytes: ByteArray,
        cacheKey: String = UUID.randomUUID().toString(),
        targetView: ImageView
    ) {
        // Called on the view, this reaches the byte-array ImageView.load extension. When
        // cacheKey is left at its random UUID default, every call makes a new cache entry that no
        // later lookup can find.
        targetView.load(
            bytes,
            cacheKey,
            LcImageConfigDsl(
                LCImageLoaderOptions(),
                GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
            )
        )
    }

    /**
     * function 加载图片资源
     * @param [bytes] 图片的数据
     * @param [cacheKey] 缓存的key
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        bytes: ByteArray,
        cacheKey: String = UUID.randomUUID().toString(),
        lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ),

        targetView: ImageView
    ) {
        targetView.load(
            bytes,
            cacheKey,
            lcImageConfigDsl
        )
    }

    /**
     * function 直接加载图片资源
     * @param [bytes] 图片的数据
     * @param [cacheKey] 缓存的key
     * @param [targetView] 展示图片的imageView控件
     */
    @JvmStatic
    fun load(
        bytes: ByteArray,
        cacheKey: String = UUID.randomUUID().toString(),
        lcImageConfigDsl: LcImageConfigDsl.() -> Unit,
        targetView: ImageView
    ) {
        targetView.load(
            bytes,
            cacheKey,
            lcImageConfigDsl
        )
    }

    /**
     * function 在新线程中下载图片 并阻塞等待结果
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun downloadBlocking(
        context: Context,
        url: String?,
        lcImageConfigDsl: LcImageConfigDsl
    ): String? {

        // An empty or null url falls back to a fixed listener key. url itself is still passed
        // unchanged, possibly null, to the strategy.
        val key = if (TextUtils.isEmpty(url)) {
            "lc_error_url"
        } else {
            url!!
        }
        // The listener is registered before the worker thread starts, so it is already in place
        // when the download runs.
        addLcImageLoaderListener(key, lcImageConfigDsl.options.listener)
        val futureTask: FutureTask<String?> = FutureTask(DownloadCallback {
            lcImageConfigDsl.strategy.downloadImage(
                context,
                url,
                lcImageConfigDsl.options
            )
        })
        val thread = Thread(futureTask)
        thread.start()
        // This blocks the calling thread until the download finishes, including the main thread if
        // called from there. An exception thrown by the strategy comes back wrapped in
        // ExecutionException.
        val resultValue = futureTask.get()
        return resultValue
    }

    /**
     * function 在新线程中下载图片到指定路径 并阻塞等待结果
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     * @param [path] 保存的路径
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun downloadIntoPathBlocking(
        context: Context,
        url: String?,
        path: String,
        lcImageConfigDsl: LcImageConfigDsl
    ): Boolean {
        // Same fallback key as downloadBlocking, used only for listener registration.
        val key = if (TextUtils.isEmpty(url)) {
            "lc_error_url"
        } else {
            url!!
        }

        addLcImageLoaderListener(key, lcImageConfigDsl.options.listener)
        val futureTask: FutureTask<Boolean> = FutureTask(DownloadIntoPathCallback {
            lcImageConfigDsl.strategy.downloadIntoPath(
                context,
                url,
                path,
                lcImageConfigDsl.options
            )
        })
        val thread = Thread(futureTask)
        thread.start()
        // This blocks until the file is written or the download fails. Failures come back as
        // ExecutionException.
        val resultValue = futureTask.get()
        return resultValue
    }

    /**
     * function 获取指定url在Glide磁盘缓存中的文件
     *
     * @param [context]  Android的Context
     * @param [url] 资源的url
     */
    @JvmStatic
    fun getCacheFile(
        context: Context,
        url: String,
        decoder: DecodeStrategy? = null
    ): File? {
        val glideUrl = LCGlideUrl(url, decoder)
        // The lookup key must be built the same way as the key the entry was stored under, from an
        // ObjectKey of the url and decoder plus an empty signature. Otherwise the lookup always
        // misses.
        val signature: Key = ObjectKey(glideUrl)
        //获取缓存键值对
        val key =
            DataCacheKey(signature, EmptySignature.obtain())
        //获取空安全key
        val safeKey = SafeKeyGenerator().getSafeKey(key)
        //从硬盘缓存中查找资源
        var file: File? = null
        try {
            // This is the cache directory name that Glide uses for its internal disk cache by
            // default.
            val journalDir = File(getCacheDirPath(context), "image_manager_disk_cache")
            val diskLruCache =
                DiskLruCache.open(journalDir, 1, 1, 262144000L) // 250MB
            try {
                // Returns null when no entry exists for safeKey, and the method then returns null.
                val value = diskLruCache[safeKey]
                if (value != null) {
                    file = value.getFile(0)
                }
            } finally {
                diskLruCache.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * function 获取指定cacheKey的图片数据在Glide磁盘缓存中的文件
     *
     * @param [context]  Android的Context
     * @param [cacheKey] 缓存的key
     */
    @JvmStatic
    fun getBytesCacheFile(
        context: Context,
        cacheKey: String,
        decoder: DecodeStrategy? = null
    ): File? {

        // The bytes are empty because only the key is built here. A hit requires an entry stored
        // under the same cacheKey and decoder.
        val lcByteArray = LCByteArray(ByteArray(0), cacheKey, decoder)


        val signature: Key = ObjectKey(lcByteArray)
        //获取缓存键值对
        val key =
            DataCacheKey(signature, EmptySignature.obtain())
        //获取空安全key
        val safeKey = SafeKeyGenerator().getSafeKey(key)
        //从硬盘缓存中查找资源
        var file: File? = null
        try {
            // This uses the same directory, version and size as getCacheFile, so both look in the
            // same cache.
            val journalDir = File(getCacheDirPath(context), "image_manager_disk_cache")
            val diskLruCache =
                DiskLruCache.open(journalDir, 1, 1, 262144000L) // 250MB
            try {
                val value = diskLruCache[safeKey]
                if (value != null) {
                    file = value.getFile(0)
                }
            } finally {
                diskLruCache.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * function 创建默认的配置对象并应用外部传入的配置
     */
    @JvmStatic
    fun imageConfig(lcImageConfigDsl: LcImageConfigDsl.() -> Unit): LcImageConfigDsl {
        // The defaults are created first, then the block runs on them, so anything the block sets
        // replaces the default.
        return LcImageConfigDsl(
            LCImageLoaderOptions(),
            GlideImageLoaderStrategy()//默认是GlideImageLoaderStrategy
        ).apply {
            lcImageConfigDsl()
        }
    }

    /**
     * function: 获取应用的缓存目录
     * @param context Android的Context
     * @return 缓存目录
     */
    fun getCacheDirPath(context: Context): String {
        return context.cacheDir.toString()
    }

    const val START_VERSION_CODE = 313200920
}

/**
 * Open the image loading configuration item
 */
fun Context.imageConfig(lcImageConfigDsl: (LcImageConfigDsl.() -> Unit)): LcImageConfigDsl {
    // Each call gets its own options and Glide strategy, so settings from the block never leak
    // between requests.
    val lCImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
    lCImageConfigDsl.apply(lcImageConfigDsl)
    return lCImageConfigDsl
}

/**
 * Load an image from a url
 */
fun ImageView.load(
    url: String?,
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    //If the url is using drawable.
    val uri = url?.run {
        if (this.contains("drawable://")) {
            try {
                Integer.parseInt(this.replace("drawable://", ""))
            } catch (e: Exception) {
                0
            }
        } else {
            null
        }
    }
    // uri is null only when url is null or lacks the marker, so the raw string (possibly null)
    // goes to the String overload.
    if (uri == null) {
        lcImageConfigDsl.strategy.loadImage(url, lcImageConfigDsl.options, this)
    } else {
        lcImageConfigDsl.strategy.loadImage(uri, lcImageConfigDsl.options, this)
    }
    // Null and empty urls share the listener key "lc_error_url". The !! cannot throw because
    // TextUtils.isEmpty is true for null.
    addLcImageLoaderListener(if (TextUtils.isEmpty(url)) {
        "lc_error_url"
    } else url!!, lcImageConfigDsl.options.listener)
}

/**
 * Load an image from a url
 */
fun ImageView.load(url: String?, lcImageConfigDsl: (LcImageConfigDsl.() -> Unit)) {
    val lCImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
    lCImageConfigDsl.apply(lcImageConfigDsl)
    return load(url, lCImageConfigDsl)
}

/**
 * Load an image from a byte array of the original image file data
 *
 * @param bytes Byte array of the original image file data
 * @param cacheKey The cache index key for the image, which must be unique when used for caching and is used to identify the update of the cached image
 */
fun ImageView.load(
    bytes: ByteArray,
    cacheKey: String = UUID.randomUUID().toString(),//Must be unique if used for caching
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    // The default cacheKey is a fresh UUID on every call, so repeated loads of the same bytes
    // never share a cache entry unless a stable key is passed.
    lcImageConfigDsl.strategy.loadImage(bytes, cacheKey, lcImageConfigDsl.options, this)
    addLcImageLoaderListener(
        cacheKey,
        lcImageConfigDsl.options.listener
    )
}

/**
 * Load an image from a byte array of the original image file data
 *
 * @param bytes Byte array of the original image file data
 * @param cacheKey The cache index key for the image, which must be unique when used for caching and is used to identify the update of the cached image
 */
fun ImageView.load(
    bytes: ByteArray,
    cacheKey: String = UUID.randomUUID().toString(),//Must be unique if img is used for caching
    lcImageConfigDsl: (LcImageConfigDsl.() -> Unit)
) {
    val lCImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
    lCImageConfigDsl.apply(lcImageConfigDsl)
    return load(bytes, cacheKey, lCImageConfigDsl)
}

/**
 * 預加載圖片
 */
fun Context.preloadImage(
    url: String?,
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    // Here the listener is registered before the preload is started, whereas load() registers it
    // after starting the request.
    addLcImageLoaderListener(if (TextUtils.isEmpty(url)) {
        "lc_error_url"
    } else url!!, lcImageConfigDsl.options.listener)
    lcImageConfigDsl.strategy.preloadImage(this, url, lcImageConfigDsl.options)
}

/**
 * 預加載圖片
 */
fun Context.preloadImage(
    url: String?,
    lcImageConfigDsl: (LcImageConfigDsl.() -> Unit)
) {
    val lCImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
    lCImageConfigDsl.apply(lcImageConfigDsl)
    return preloadImage(url, lCImageConfigDsl)
}

/**
 * Preload an image from a byte array of the original image file data
 *
 * @param bytes Byte array of the original image file data
 */
fun Context.preloadImage(
    bytes: ByteArray,
    cacheKey: String = UUID.randomUUID().toString(),
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    // An empty cacheKey falls back to bytes.toString(), which reflects the array instance rather
    // than its content.
    addLcImageLoaderListener(
        if (TextUtils.isEmpty(cacheKey)) bytes.toString() else cacheKey,
        lcImageConfigDsl.options.listener
    )
    lcImageConfigDsl.strategy.preloadImage(this, bytes, cacheKey, lcImageConfigDsl.options)
}

/**
 * Preload an image from a byte array of the original image file data
 *
 * @param bytes Byte array of the original image file data
 */
fun Context.preloadImage(
    bytes: ByteArray,
    cacheKey: String = UUID.randomUUID().toString(),
    lcImageConfigDsl: (LcImageConfigDsl.() -> Unit)
) {
    val lCImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
    lCImageConfigDsl.apply(lcImageConfigDsl)
    return preloadImage(bytes, cacheKey, lCImageConfigDsl)
}

/**
 * 下載圖片到指定路徑
 *
 * @param url 圖片的映射路徑
 * @param path 指定存儲存圖片路徑地址（例：/mnt/sdcard/download）
 */
suspend fun Context.downloadImageIntoPath(
    url: String?, path: String, lcImageConfigDsl: LcImageConfigDsl =
        LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
): Boolean {
    // Unlike load(), only null maps to "lc_error_url". An empty url is registered under "" itself.
    addLcImageLoaderListener(
        url ?: "lc_error_url", lcImageConfigDsl.options.listener
    )
    // The strategy call runs on Dispatchers.IO so the caller's thread is not blocked, and the
    // caller suspends until the Boolean result returns.
    val retCode = withContext(Dispatchers.IO) {
        lcImageConfigDsl.strategy.downloadIntoPath(this@downloadImageIntoPath, url, path, lcImageConfigDsl.options)
    }
    return retCode
}

/**
 * 下載圖片
 *
 * @param url 圖片的映射路徑
 */
suspend fun Context.downloadImage(
    url: String?,  lcImageConfigDsl: LcImageConfigDsl =
        LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
): String? {
    addLcImageLoaderListener(
        url ?: "lc_error_url", lcImageConfigDsl.options.listener
    )
    return withContext(Dispatchers.IO) {
        lcImageConfigDsl.strategy.downloadImage(this@downloadImage, url, lcImageConfigDsl.options)
    }
}

/**
 * 清除Image內存
 */
fun Context.clearAllMemory(
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    lcImageConfigDsl.strategy.clearAllMemory(this)
}

/**
 * 清除硬盤緩存
 */
fun Context.clearDiskMemory(
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    lcImageConfigDsl.strategy.clearDiskMemory(this)
}

/**
 * 清除緩存
 */
fun Context.clearCacheMemory(
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    lcImageConfigDsl.strategy.clearCacheMemory(this)
}

/**
 * 取消view中的圖片請求
 */
fun View.disturbRequest(
    lcImageConfigDsl: LcImageConfigDsl = LcImageConfigDsl(LCImageLoaderOptions(), GlideImageLoaderStrategy())
) {
    lcImageConfigDsl.strategy.disturbRequest(this)
}
