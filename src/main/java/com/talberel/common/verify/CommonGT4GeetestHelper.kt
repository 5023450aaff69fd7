/*
 * Wraps a VerifyHelper built from the device language and the captcha id, and forwards its success
 * and failure callbacks to whichever listener is set at that moment. Callers get an instance from
 * newInstance, set the listener, call customVerity, pass on configuration changes and call destroy
 * when done.
 */
package com.talberel.common.verify

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Runs one Geetest v4 captcha (through VerifyHelper) and reports its result to the
 * GeeTestValidListener.
 */
class CommonGT4GeetestHelper private constructor(context: Context, captchaId: String) {

    interface GeeTestValidListener {
        /** @param result the captcha's result JSON */
        fun validateSuccess(result: String)

        fun validateFailed()
    }

    /**
     * The language is read once from the default locale when the helper is built, so a later
     * locale change does not reach it.
     */
    private val verifyHelper = VerifyHelper(context, Locale.getDefault().language, captchaId)
    private var listener: GeeTestValidListener? = null

    companion object {
        fun newInstance(context: Context, captchaId: String) = CommonGT4GeetestHelper(context, captchaId)
    }

    fun setGeeTestValidListener(listener: GeeTestValidListener) {
        this.listener = listener
    }

    fun customVerity() {
        verifyHelper.verifyWithCaptcha(object : VerifyHelper.OnVerifyListener {
            override fun validateSuccess(response: String) {
                // If no listener has been set, the result is dropped silently.
                listener?.validateSuccess(response)
            }

            override fun validateFailed() {
                listener?.validateFailed()
            }
        })
    }

    fun configurationChanged(newConfig: Configuration) {
        verifyHelper.configurationChanged(newConfig)
    }

    fun destroy() {
        verifyHelper.destroy()
    }
}
