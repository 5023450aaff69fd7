/*
 * Keeps one shared concurrent map of URL to listener; registering a URL again replaces its earlier
 * listener.
 */
package com.lc.btl.image.impl.listener

import java.util.concurrent.ConcurrentHashMap

val LISTENER_MAP = ConcurrentHashMap<String, LcImageListener>()

fun addLcImageLoaderListener(url: String, listener: LcImageListener) {
    LISTENER_MAP[url] = listener

}

fun removeLcImageLoaderListener(url: String) {
    LISTENER_MAP.remove(url)
}
