/*
 * Turns a failed request's throwable into a user-facing Chinese message and an ErrorStatus code,
 * and turns two server codes into logout events. handleException writes both results into the
 * companion's shared errorCode and errorMsg and returns the message, so a caller must read
 * errorCode right after its own call, before another call overwrites it. handleCode reacts only to
 * "110008" and "110009", posting Logout and then CloseOther on the default EventBus.
 */
package com.talberel.common.net.exception

import com.talberel.common.event.CloseOther
import com.talberel.common.event.Logout
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class ExceptionHandle {
    companion object {
        const val networkError = "网络连接异常"
        /**
         * Shared by every call; each call sets both, unknown types to the generic failure.
         */
        var errorCode: Int = ErrorStatus.UNKNOW_ERROR
        var errorMsg: String = "请求失败，请稍后重试"
        /**
         * Types are checked top to bottom and the first match wins. For example, a
         * NullPointerException is reported as a parse error with SERVER_ERROR, and a
         * NumberFormatException, being an IllegalArgumentException, is reported as a parameter
         * error.
         */
        fun handleException(e: Throwable):String {
            e.printStackTrace()
            when(e){
                is SocketTimeoutException -> {
                    Logger.e("ExceptionHandle", "网络连接异常: ${e.message}")
                    errorMsg = networkError
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is ConnectException -> {
                    Logger.e("ExceptionHandle", "网络连接异常: ${e.message}")
                    errorMsg = networkError
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is JsonParseException ,is JSONException, is ParseException,is NullPointerException->{
                    Logger.e("ExceptionHandle", "数据解析异常: ${e.message}")
                    errorMsg = "数据解析异常"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is ApiException -> {
                    // An ApiException built from a message yields that text, and a null message
                    // becomes the string "null".
                    errorMsg = e.message.toString()
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is UnknownHostException ->{
                    Logger.e("ExceptionHandle", "网络连接异常: ${e.message}")
                    errorMsg = networkError
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is IllegalArgumentException ->{
                    errorMsg ="参数错误"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                else -> {
                    // A failure while logging is swallowed here, so the fallback message and code
                    // are still set.
                    try {
                        Logger.e("ExceptionHandle", "错误: ${e.message}")
                    }catch (e:Exception){
                        Logger.e("ExceptionHandle", "未知错误 ")
                    }
                    errorMsg = "请求失败，请稍后重试"
                    errorCode = ErrorStatus.UNKNOW_ERROR
                }
            }
            return errorMsg
        }

        /**
         * Any other code, including an empty string, is ignored.
         */
        fun handleCode(code:String){
            when(code){
                "110008" ,"110009"->{
                    EventBus.getDefault().post(Logout("logout"))
                    EventBus.getDefault().post(CloseOther("close"))
                }
            }
        }
    }
}
