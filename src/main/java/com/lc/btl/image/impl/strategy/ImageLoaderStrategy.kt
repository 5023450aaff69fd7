package com.lc.btl.image.impl.strategy

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lc.btl.image.impl.option.LCImageLoaderOptions

/**
 * 图片加载策略接口。
 *
 * 实现类需要根据 [LCImageLoaderOptions] 中的配置完成实际的加载、下载及缓存管理操作。
 */
interface ImageLoaderStrategy {

    /**
     * 将图片显示到指定 [ImageView]。
     */
    fun loadImage(url: String?, options: LCImageLoaderOptions, view: ImageView)

    /**
     * 将本地文件加载到指定 [ImageView]。
     */
    fun loadFile(url: String?, options: LCImageLoaderOptions, view: ImageView)

    /**
     * 将字节数组加载到指定 [ImageView]。
     *
     * @param cacheKey 用于缓存的标识，相同图片应使用相同的值。
     */
    fun loadImage(bytes: ByteArray, cacheKey: String, options: LCImageLoaderOptions, view: ImageView)

    /**
     * 将指定资源 ID 加载到指定 [ImageView]。
     */
    fun loadImage(url: Int, options: LCImageLoaderOptions, view: ImageView)

    /**
     * 仅预加载图片到缓存，不直接绑定到 View。
     */
    fun preloadImage(context: Context, url: String?, options: LCImageLoaderOptions)

    /**
     * 仅预加载字节数组对应的图片。需要提供稳定的 [cacheKey]。
     */
    fun preloadImage(context: Context, bytes: ByteArray, cacheKey: String, options: LCImageLoaderOptions)

    /**
     * 将远程图片下载到本地，由具体实现决定存放位置。
     *
     * @return 下载后的本地文件路径，若失败则为 `null`。
     */
    fun downloadImage(context: Context, url: String?, options: LCImageLoaderOptions): String?

    /**
     * 将远程图片下载到指定路径。
     *
     * @return 下载是否成功。
     */
    fun downloadIntoPath(context: Context, url: String?, path: String, options: LCImageLoaderOptions): Boolean

    /**
     * 清理指定 View 绑定的请求。
     */
    fun disturbRequest(view: View)

    /**
     * 清理磁盘缓存。
     */
    fun clearDiskMemory(context: Context)

    /**
     * 清理内存缓存。
     */
    fun clearCacheMemory(context: Context)

    /**
     * 同时清理磁盘和内存缓存。
     */
    fun clearAllMemory(context: Context)
}
