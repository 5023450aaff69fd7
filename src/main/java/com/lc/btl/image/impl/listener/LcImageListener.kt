/*
 * Bundles three optional, reassignable callbacks for failure, success and progress; each one
 * defaults to null.
 */
package com.lc.btl.image.impl.listener

data class LcImageListener(
    var fail: ((objectLoad: Any, reason: Throwable, errorCode: Int) -> Unit)? = null,
    var success: ((resource: Any, path: Any) -> Unit)? = null,
    var progress: ((current: Long, total: Long) -> Unit)? = null
)
