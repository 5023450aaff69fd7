/*
 * Implements IVerify on GTCaptcha4Client. initVerifyClient gets the client and keeps the id; the
 * language argument is not used. verify builds a config, initialises the client with the id,
 * attaches success and failure listeners and starts the captcha. If initVerifyClient was never
 * called, client is null and every method does nothing.
 */
package com.talberel.common.verify

import android.content.Context
import android.content.res.Configuration
import com.talberel.base.utils.Logger
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config

class GT4Geetest : IVerify {
    val TAG = "GT4Geetest"


    var client: GTCaptcha4Client? = null

    var id: String = ""




    override fun initVerifyClient(context: Context, language: String, id: String) {
        this.client = GTCaptcha4Client.getClient(context)
        this.id = id
    }

    override fun verify(verifyListener: VerifyHelper.OnVerifyListener) {
        // A new config is built on each verify call, so touching outside the captcha never closes
        // it.
        val config = GTCaptcha4Config.Builder()
                .setTimeOut(10000)
                //点击外部是否可以关闭，默认设置为false不可关闭
                .setCanceledOnTouchOutside(false)
                .build()
        client?.init(id, config)
                ?.addOnSuccessListener { status, response ->
                    Logger.d(TAG, "addOnSuccessListener  status: $status  ---  response:$response")
                    // A success callback with status false reaches the listener as neither success
                    // nor failure.
                    if (status) {
                        verifyListener.validateSuccess(response)
                    }
                }?.addOnFailureListener {
                    verifyListener.validateFailed()
                }?.verifyWithCaptcha()
    }

    override fun configurationChanged(newConfig: Configuration) {
        client?.let {
            client?.configurationChanged(newConfig)
        }
    }

    override fun destroy() {
        client?.destroy()

    }

}
