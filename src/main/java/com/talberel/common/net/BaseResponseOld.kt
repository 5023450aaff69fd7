/*
 * An alternate response envelope that uses an Int code, a message and a result.
 */
package com.talberel.common.net

class BaseResponseOld<T>(
    var code: Int,
    var message: String,
    var result: T,
    var total: Int,
)
