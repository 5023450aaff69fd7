/*
 * Wraps a request payload in a serializable envelope under `data` and logs the payload's class
 * name and JSON body on every construction.
 */
package com.talberel.common.net

import com.talberel.base.utils.Logger
import com.talberel.common.utils.GsonUtils

import java.io.Serializable

data class BaseRequest<T>(
    val data: T
) : Serializable {
    init {
        Logger.d(
            "network-request", "request-api:  \n" + data?.let {
                it::class.simpleName
            })
        Logger.d(
            "network-request", "request-body:  \n" + GsonUtils.toJson(this)
        )
    }
}
