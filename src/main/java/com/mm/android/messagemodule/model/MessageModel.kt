package com.mm.android.messagemodule.model

import com.talberel.common.homebean.UnreadMessages
import com.talberel.common.messagebean.MessageList
import com.talberel.common.messagebean.UniPushConfigInfo
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.lib_base.rx.SchedulerUtils

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Each call applies SchedulerUtils.ioToMain; presenters update views directly in their subscribers
 * and rely on this.
 */
class MessageModel {
    /**
     * The request body is sent exactly as the caller built it; this class adds no parameters.
     */
    fun getMessageList(requestBody: RequestBody): Observable<BaseResponse<MessageList>> {
        return RetrofitManager.service.getMessageList(requestBody).compose(SchedulerUtils.ioToMain())
    }
    fun getUnreadMessages(requestBody: RequestBody): Observable<BaseResponse<UnreadMessages>> {
        return RetrofitManager.service.getUnreadMessages(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun readMessage(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.readMessages(requestBody).compose(SchedulerUtils.ioToMain())
    }
    fun clearUnreadMessages(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.clearUnreadMessages(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun setClientPushConfig(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.setClientPushConfig(requestBody).compose(SchedulerUtils.ioToMain())
    }

    fun getClientPushConfig(requestBody: RequestBody): Observable<BaseResponse<UniPushConfigInfo>> {
        return RetrofitManager.service.getClientPushConfig(requestBody).compose(SchedulerUtils.ioToMain())
    }
}
