/*
 * Declares a push-notification service as an ARouter IProvider, covering read message IDs, Alibaba
 * push SDK setup, notification settings and pushing messages to the RN layer.
 */
package com.talberel.common.messagebean

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushNotificationConfig : IProvider {
    val readMsgIdList: List<Long>?
    fun clearReadMsgId()
    fun initAliPushSDK(application: Application?)

    /**
     * 跳转到系统通知设置界面
     */
    fun jumpNotificationManager()
    /**
     * Each ID or key getter takes a nullable Context, and its return type allows null.
     */
    fun getMqttPushID(context: Context?): String?
    fun getRegistrationID(context: Context?): String?
    fun getVendorPushID(context: Context?): String?
    fun getVendorAppKey(context: Context?): String?
    fun notifyRNMessage(key: String?, json: String?)
}
