/*
 * Always creates a GT4Geetest and initialises it with the constructor arguments.
 * verifyWithCaptcha, configurationChanged and destroy only forward to it. The OnVerifyListener
 * passed to verifyWithCaptcha receives either the raw response string or a failure.
 */
package com.talberel.common.verify

import android.content.Context
import android.content.res.Configuration

class VerifyHelper(context: Context, language: String, id: String) {
    var verify: IVerify? = null

    init {
        this.verify = GT4Geetest()
        verify?.initVerifyClient(context, language, id)
    }

    fun configurationChanged(newConfig: Configuration) {
        verify?.configurationChanged(newConfig)
    }

    fun destroy() {
        verify?.destroy()
    }


    interface OnVerifyListener {
        /**
         * @param response 数据校验 结果
         */
        fun validateSuccess(response: String)

        /**
         * 验证失败
         */
        fun validateFailed()
    }

    fun verifyWithCaptcha(verifyListener: OnVerifyListener) {
        // The response string reaches the listener only when the backend reports a successful
        // status.
        verify?.verify(verifyListener)
    }

}
