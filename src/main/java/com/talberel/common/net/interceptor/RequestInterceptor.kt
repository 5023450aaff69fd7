/*
 * Adds content-hash and client headers to each request passing through this OkHttp interceptor.
 * Inside a lock on the class, it reads the body and hashes at most its first 127 characters with
 * MD5. It then Base64-encodes that MD5 string and hands it to the INetworkRequiredInfo before
 * reading the remaining header values from the same object.
 */
package com.talberel.common.net.interceptor

import android.util.Log

import com.talberel.common.net.INetworkRequiredInfo
import com.talberel.common.utils.Base64Utils
import com.tencent.smtt.utils.Md5Utils

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

/**
 * 拦截请求
 */
class RequestInterceptor(networkRequiredInfo: INetworkRequiredInfo) : Interceptor{

    var iNetworkRequiredInfo: INetworkRequiredInfo = networkRequiredInfo

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // The lock is class-wide, so concurrent requests on any instance cannot interleave setting
        // the content MD5 with reading the header values.
        synchronized(RequestInterceptor::class.java) {
            val requestBody = chain.request().body()

            val buffer = Buffer()
            var base64Str:String ? = null
            // Without a body, base64Str stays null, null is still passed to setContentMD5, and no
            // Content-MD5 header is added.
            if(null != requestBody){
                requestBody.writeTo(buffer)
                val charset = Charset.forName("UTF-8")
                val contentType = requestBody.contentType()
                // Decodes with the body's declared charset, falling back to UTF-8.
                var bodyStr = buffer.readString(contentType?.charset(charset) ?: charset)
                Log.i("hhhhh", "body:::${bodyStr}")
                // A 200-character body is cut to its first 127 characters before hashing, while a
                // body of 128 characters or fewer is hashed whole.
                if (bodyStr.length > 128) {
                    bodyStr = bodyStr.substring(0, 127)
                }
                Log.i("hhhhh", "body:::${bodyStr}")
                val md5 = Md5Utils.getMD5(bodyStr)
                Log.i("hhhhh", "body:MD5::${md5}")
                Log.i("hhhhh", "body:MD5::${Md5Utils.getMD5("SECRET_PLACEHOLDER")}")
                base64Str = Base64Utils.encodeToString(md5.encodeToByteArray())
                Log.i("hhhhh", "body:base64Str::${base64Str}")
            }
            iNetworkRequiredInfo.setContentMD5(base64Str)

            base64Str?.let { builder.addHeader("Content-MD5", it) }
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("x-lcd-client-ua", iNetworkRequiredInfo.getClientUa())
            builder.addHeader("x-lcd-date", iNetworkRequiredInfo.getDate())
            builder.addHeader("x-lcd-nonce", iNetworkRequiredInfo.getNonce())
            builder.addHeader("x-lcd-session-id", iNetworkRequiredInfo.getSession())
            builder.addHeader("x-lcd-signature", iNetworkRequiredInfo.getSignature())
            builder.addHeader("x-lcd-user-key", iNetworkRequiredInfo.getUserName())
            builder.addHeader("x-lcd-country", "CN")


            builder.method(chain.request().method(),chain.request().body())
        }
        // Proceeding after the lock is released keeps network I/O outside the synchronized
        // section.
        val response = chain.proceed(builder.build())

        return response
    }
}
