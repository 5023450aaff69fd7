/*
 * Wraps suspend calls that return a BaseResponse in coroutine flows, and turns request objects
 * into JSON HTTP bodies. Both requestNet variants run the call on Dispatchers.IO, log the whole
 * response as JSON, throw RequestException when code differs from RESPONSE_SUCCESS, and pass on
 * only data. The first returns the Flow for the caller to collect; the second collects it itself
 * and routes the outcome to success or fail. The build functions serialize a BaseRequest with
 * Gson; the encrypting one RSA-encrypts and Base64-encodes that JSON before wrapping it.
 */
package com.talberel.common.net

import com.talberel.base.utils.Logger
import com.talberel.common.utils.Base64Utils
import com.talberel.common.utils.GsonUtils
import com.talberel.common.utils.RSAUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 请求帮助类
 */

suspend fun <H> requestNet(
        func: suspend () -> BaseResponse<H>
): Flow<H> = flow {
    emit(func.invoke())
}.map {
    Logger.d("network-response", "response-body:  \n${GsonUtils.toJson(it)}")
    if (it.code != ResponseCode.RESPONSE_SUCCESS) {
        throw RequestException(it.code, it.desc)
    }
    it.data
}.flowOn(Dispatchers.IO)
        .catch { cause ->
            cause.printStackTrace()
            // Rethrows after printing, so whoever collects the returned Flow still receives the
            // failure.
            throw cause
        }

suspend fun <H> requestNet(
        func: suspend () -> BaseResponse<H>,
        success: (H) -> Unit,
        fail: (Throwable) -> Unit
) {
    flow {
        emit(func.invoke())
    }.map {
        Logger.d("network-response", "response-body:  \n${GsonUtils.toJson(it)}")
        if (it.code != ResponseCode.RESPONSE_SUCCESS) {
            throw RequestException(it.code, it.desc)
        }
        it.data
    }.flowOn(Dispatchers.IO)
            .catch { cause ->
                cause.printStackTrace()
                // The exception stops here: fail gets it instead of it propagating, and success is
                // not called for that call.
                fail(cause)
            }.collect {
                success(it)
            }
}

fun <T> BaseRequest<T>.buildRequest(): RequestBody {
    // 格式转换
    val toJson = GsonUtils.toJson(this)
    return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            toJson
    )
}

fun <T> BaseRequest<T>.buildEncryptRequest(): RequestBody {
    // 格式转换
    var toJson = GsonUtils.toJson(this)
    try {
        // The Base64 text of the encrypted JSON, not the JSON itself, becomes the body, though the
        // media type stays application/json.
        toJson = Base64Utils.encodeToString(RSAUtil.encryptByPublicKey(toJson,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwjDm1HXDw8QH5ZtGMQIl2h/I8E+chOQA8aQ8xCR/+aHnROaN/ZU5Vmd2Zz7g6cAacR9BSm60+iSCYtvEGJKl0WqvbPGJkc8tedjNF1QqgWqkkuE6Udgw2OkEKJCxDg6PrAniR7Cc0io9G8bW4P8JDJjSbbafvMPDDFbVVUWJxxwIDAQAB"));
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
    return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            toJson
    )
}
