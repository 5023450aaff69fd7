/*
 * Adapts a download lambda into a Callable whose call returns the lambda's nullable String result.
 */
package com.lc.btl.image.impl.util

import java.util.concurrent.Callable

class DownloadCallback(val downloadAction: () -> String?) : Callable<String> {
    override fun call(): String? {
        return downloadAction()
    }

}
