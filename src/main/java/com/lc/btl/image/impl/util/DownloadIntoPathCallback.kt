/*
 * Adapts a Boolean download lambda into a Callable whose call runs it and returns its result.
 */
package com.lc.btl.image.impl.util

import java.util.concurrent.Callable

class DownloadIntoPathCallback(val downloadAction: () -> Boolean) : Callable<Boolean> {
    override fun call(): Boolean {
        return downloadAction()
    }

}
