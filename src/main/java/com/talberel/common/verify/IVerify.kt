/*
 * Contract for a captcha backend: initialise it with a context, language and id, then call verify.
 * Configuration changes and destroy are forwarded to it.
 */
package com.talberel.common.verify

import android.content.Context
import android.content.res.Configuration

interface IVerify {

    /**
     * 初始化验证扫描
     */
    fun initVerifyClient(context: Context, language: String, id: String)

    /**
     * 使用验证码验证
     */
    fun verify(verifyListener: VerifyHelper.OnVerifyListener)

    fun configurationChanged(newConfig: Configuration)
    fun destroy()

}
