/*
 * Declares a push-configuration service as an ARouter IProvider, exposing a status flag, the
 * current UniPushConfigInfo and message keys, and methods to update, read and set client push
 * settings.
 */
package com.talberel.common.messagebean

import android.os.Handler

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushConfig : IProvider {
    var pushConfigStatus: Boolean
    val pushConfig: UniPushConfigInfo?

    /**
     * 更新推送配置信息
     *
     * @param uniPushConfigInfo
     */
    fun updatePushConfig(uniPushConfigInfo: UniPushConfigInfo?)

    /**
     * 更新消息推送配置
     * @param status
     * @param time
     * @param handler
     */
    fun updateClientPushConfig(status: Int, time: String?, handler: Handler?)

    /**
     * 消息推送key列表
     */
    val messageKey: Array<String>

    fun getHomeMsgPushConfigStatus(switches: String?, handler: Handler?)

    /**
     * 设置客户消息推送配置
     */
    fun setClientPushConfig()
    /**
     * Overload of the no-argument setClientPushConfig that also takes a nullable Handler.
     */
    fun setClientPushConfig(handler: Handler?)
    fun getClientPushConfig(handler: Handler?)
}
