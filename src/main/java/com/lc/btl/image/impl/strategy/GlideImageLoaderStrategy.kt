/*
 * Implements the image loader strategy on top of the generated GlideApp API. Nearly every entry
 * point first passes through runIfNotDestroyed, so calls whose context is an already destroyed
 * Activity do nothing. Each request is built the same way: asType picks the resource type from the
 * options, and the model is wrapped (LCGlideUrl for strings, LCByteArray for bytes, File for local
 * paths). addOptions then applies the remaining options, and the request ends in a view, a preload
 * or a blocking download. Cache clearing is handed to short-lived coroutines on the dispatcher
 * each Glide clear call needs.
 */
package com.lc.btl.image.impl.strategy

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.lc.btl.image.impl.glide.GlideApp
import com.lc.btl.image.impl.glide.entity.LCByteArray
import com.lc.btl.image.impl.glide.entity.LCGlideUrl
import com.lc.btl.image.impl.helper.addOptions
import com.lc.btl.image.impl.helper.asType
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.stl.util.IOUtil
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GlideImageLoaderStrategy : ImageLoaderStrategy {

    companion object {
        const val TAG = "lc_image_strategy: "
    }

    /**
     * 仅当 context 不是已销毁的 Activity 时执行 action
     */
    fun runIfNotDestroyed(context: Context, action: () -> Any?) {
        if (isActivityDestroyed(context)) {
            return
        }
        action()
    }

    /**
     * Each call creates its own Job as the scope's parent and cancels it in finally, so the scope
     * ends once action returns or throws.
     */
    fun launchAction(context: CoroutineContext, action: () -> Unit) {
        val job = Job()
        CoroutineScope(job).launch(context) {
            try {
                action()
            } finally {
                job.cancel()
            }
        }
    }

    /**
     * 判断 context 是否为已销毁的 Activity
     * @param context activity 或者 service、context....
     */
    fun isActivityDestroyed(context: Context): Boolean {
        // A context that is not an Activity, such as an application or service context, is never
        // reported as destroyed, so work always proceeds for it.
        return context is Activity && context.isDestroyed
    }

    /**
     * 清除所有图片缓存，包括内存和磁盘
     */
    override fun clearAllMemory(context: Context) {
        // Both clears are launched as coroutines, so this returns before either cache is actually
        // empty.
        clearCacheMemory(context)
        clearDiskMemory(context)
    }

    /**
     * 清除内存
     */
    override fun clearCacheMemory(context: Context) {
        runIfNotDestroyed(context) {
            // Glide requires memory clearing on the main thread, hence Dispatchers.Main.
            launchAction(Dispatchers.Main) {
                // 清理内存缓存
                GlideApp.get(context).clearMemory()
            }
        }
    }

    /**
     * 清除磁盘
     */
    override fun clearDiskMemory(context: Context) {
        runIfNotDestroyed(context) {
            // Glide requires disk clearing off the main thread, so it runs on Dispatchers.IO.
            launchAction(Dispatchers.IO) {
                // 清理磁盘缓存
                GlideApp.get(context).clearDiskCache()
            }
        }
    }

    /**
     * 取消该 view 上的加载请求
     */
    override fun disturbRequest(view: View) {
        // Unlike the loading methods, this has no destroyed-Activity check before calling
        // GlideApp.with.
        GlideApp.with(view.context).clear(view)
    }

    /**
     * 获取下载图片文件路径
     */
    override fun downloadImage(context: Context, url: String?, options: LCImageLoaderOptions): String? {
        var file: String? = null
        runIfNotDestroyed(context) {
            // When options.override is null, both dimensions fall back to Target.SIZE_ORIGINAL, so
            // the image is downloaded at full size.
            val width = options.override?.width ?: Target.SIZE_ORIGINAL
            val height = options.override?.height ?: Target.SIZE_ORIGINAL

            // A null or empty url is replaced with the fixed string "lc_error_url", so LCGlideUrl
            // never receives a null value and the request is still issued.
            val load = GlideApp.with(context)
                .asType(options)
                .load(
                    LCGlideUrl(
                        if (url.isNullOrEmpty()) {
                            "lc_error_url"
                        } else {
                            url
                        }, options.decoder
                    )
                )
                .addOptions(options)
                .downloadOnly(
                    width,
                    height
                )

            try {
                // get() blocks the calling thread until the file is in Glide's cache or the load
                // fails. On interruption or failure, file stays null, just as it does when the
                // context is destroyed.
                val get = load.get()
                file = get.absolutePath
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * 下载图片到指定路径
     */
    override fun downloadIntoPath(
        context: Context,
        url: String?,
        path: String,
        options: LCImageLoaderOptions
    ): Boolean {
        var copied = false
        runIfNotDestroyed(context) {
            val width = options.override?.width ?: Target.SIZE_ORIGINAL
            val height = options.override?.height ?: Target.SIZE_ORIGINAL

            val load = GlideApp.with(context)
                .asType(options)
                .load(LCGlideUrl(if (url.isNullOrEmpty()) "lc_error_url" else url, options.decoder))
                .addOptions(options)
                .downloadOnly(
                    width,
                    height
                )

            try {
                val get = load.get()
                // The result of copyFile becomes the return value, so false covers a failed copy,
                // a failed download, or a destroyed context.
                IOUtil.copyFile(get, File(path)).also { copied = it }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                false
            } catch (e: ExecutionException) {
                e.printStackTrace()
                false
            }
        }
        return copied
    }


    /**
     * 加载文件里的图片
     */
    override fun loadFile(url: String?, options: LCImageLoaderOptions, view: ImageView) {
        runIfNotDestroyed(view.context) {
            // A local path is wrapped in File rather than LCGlideUrl, so options.decoder does not
            // reach the model here.
            GlideApp.with(view.context)
                .asType(options)
                .load(File(if (url.isNullOrEmpty()) "lc_error_url" else url))
                .addOptions(options)
                .into(view)
        }
    }

    /**
     * 加载 R.drawable or R.mipmap
     */
    override fun loadImage(url: Int, options: LCImageLoaderOptions, view: ImageView) {
        runIfNotDestroyed(view.context) {
            // Here url is a resource id and is loaded as is, with no substitution for empty input.
            GlideApp.with(view.context)
                .asType(options)
                .load(url)
                .addOptions(options)
                .into(view)
        }
    }

    override fun loadImage(
        url: String?,
        options: LCImageLoaderOptions,
        view: ImageView
    ) {
        runIfNotDestroyed(view.context) {

            GlideApp.with(view.context)
                .asType(options)
                .load(
                    LCGlideUrl(
                        if (url.isNullOrEmpty()) {
                            "lc_error_url"
                        } else {
                            url
                        }, options.decoder
                    )
                )
                .addOptions(options)
                .into(view)

        }
    }

    override fun loadImage(
        bytes: ByteArray,
        cacheKey: String,
        options: LCImageLoaderOptions,
        view: ImageView
    ) {
        runIfNotDestroyed(view.context) {
            // The caller's cacheKey goes to LCByteArray unchanged, even when empty.
            GlideApp.with(view.context)
                .asType(options)
                .load(LCByteArray(bytes, cacheKey, options.decoder))
                .addOptions(options)
                .into(view)
        }
    }


    override fun preloadImage(context: Context, url: String?, options: LCImageLoaderOptions) {
        runIfNotDestroyed(context) {
            // preload() fetches the image into Glide's caches without any target view or
            // ImageView, so nothing is displayed.
            GlideApp.with(context).asType(options)
                .load(
                    LCGlideUrl(
                        if (url.isNullOrEmpty()) {
                            "lc_error_url"
                        } else {
                            url
                        }, options.decoder
                    )
                )
                .addOptions(options)
                .preload()
        }
    }

    override fun preloadImage(
        context: Context,
        bytes: ByteArray,
        cacheKey: String,
        options: LCImageLoaderOptions
    ) {
        runIfNotDestroyed(context) {
            GlideApp.with(context)
                .asType(options)
                .load(
                    LCByteArray(
                        bytes, if (cacheKey.isEmpty()) {
                            // ByteArray.toString() gives the type name and identity hash, not the
                            // contents. Two different arrays holding the same bytes therefore get
                            // two different keys.
                            bytes.toString()
                        } else {
                            cacheKey
                        }, options.decoder
                    )
                )
                .addOptions(options)
                .preload()
        }
    }
}
