/*
 * Declares what the network layer must get from the host app: user and session, app version,
 * signing values such as nonce, signature and date, client and terminal details, and the
 * Application. setContentMD5 is the only setter.
 */
package com.talberel.common.net

import android.app.Application

interface INetworkRequiredInfo {
    /**
     * 返回对应的参数
     */
    fun getUserName(): String

    /**
     * 当前的token
     */
    fun getSession(): String
    fun getAppVersionName(): String

    fun getAppVersionCode(): String

    fun getTtid(): String

    //request
    fun setContentMD5(value:String?)

    fun getNonce(): String

    fun getClientType(): String

    fun getSignature(): String

    fun getTimezoneOffset(): String

    fun getDate(): String

    fun getClientOS(): String

    fun getClientOv(): String

    fun getClientUa(): String

    fun getApplicationContext(): Application

    fun getlanguage():String?

    fun getTerminalId(): String

    fun getTerminalModel(): String
}
