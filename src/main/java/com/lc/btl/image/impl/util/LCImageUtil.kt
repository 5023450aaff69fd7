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
        // The package name is spelled out because an unqualified call inside this object would
        // resolve to this same member and recurse forever.
        com.lc.btl.image.impl.util.clearAllMemory(context, lcImageConfigDsl)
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
        // Fully qualified for the same reason as clearAllMemory: an unqualified name would call
        // this member again.
        com.lc.btl.image.impl.util.clearCacheMemory(context, lcImageConfigDsl)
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
        // Fully qualified so that it reaches the package-level function rather than recursing into
        // this member.
        com.lc.btl.image.impl.util.clearDiskMemory(context, lcImageConfigDsl)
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
        preloadImage(context, url, lcImageConfigDsl)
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
        preloadImage(context, url, lcImageConfigDsl)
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
        preloadImage(context, bytes, cacheKey, lcImageConfigDsl)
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
        preloadImage(context, bytes, cacheKey, lcImageConfigDsl)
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
        // With the view passed first, this call matches none of the overloads in this object and
        // resolves to a loader outside it, so it does not loop.
        load(
            targetView,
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
        load(
            targetView,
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
        load(
            targetView,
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
        // With the view passed first, this reaches the byte-array loader outside this object. When
        // cacheKey is left at its random UUID default, every call makes a new cache entry that no
        // later lookup can find.
        load(
            targetView, bytes,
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
        load(
            targetView, bytes,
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
        load(
            targetView, bytes,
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
            // Returns null when no entry exists for safeKey, and the method then returns null.
            val value = diskLruCache[safeKey]
            if (value != null) {
                file = value.getFile(0)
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
            val value = diskLruCache[safeKey]
            if (value != null) {
                file = value.getFile(0)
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
