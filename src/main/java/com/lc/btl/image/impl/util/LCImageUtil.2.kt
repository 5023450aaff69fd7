package com.lc.btl.image.impl.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lc.btl.image.impl.listener.addLcImageLoaderListener
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.GlideImageLoaderStrategy
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
