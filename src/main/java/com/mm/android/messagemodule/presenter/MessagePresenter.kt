package com.mm.android.messagemodule.presenter

import com.talberel.base.base.BasePresenter
import com.talberel.common.messagebean.MessageBean
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.messagemodule.R
import com.mm.android.messagemodule.constract.MessageContract
import com.mm.android.messagemodule.model.MessageModel

class MessagePresenter : BasePresenter<MessageContract.View>(),
    MessageContract.Presenter {
    /**
     * Lazy, so no MessageModel is created until the first request.
     */
    private val modelLazy = lazy {
        MessageModel()
    }

    private fun getModel() = modelLazy.value
    override fun getMessageList(msgId: Long) {
        val params = hashMapOf<String, Any>()
        // Pages of 20, values sent as strings; msgId is the paging cursor, and clearUnreadMessages
        // passes -1 to reload.
        params["count"] = "20"
        params["msgId"] = msgId.toString()
        val request = getModel().getMessageList(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                // "100000" is the only code treated as success in this presenter.
                if (it.code == "100000") {
                    mRootView?.updateMessageList(it.data.messages)
                    mRootView?.dismissLoading()
                } else {
                    // A failed page still updates the view, with an empty list.
                    mRootView?.updateMessageList(arrayListOf<MessageBean>())
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                    mRootView?.dismissLoading()
                }
            }, { error ->
                mRootView?.let { view ->
                    view.updateMessageList(arrayListOf<MessageBean>())
                    // Transport errors also empty the list; with no view attached nothing is
                    // shown.
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    view.dismissLoading()
                }
            })
        if (null != request) {
            addSubscription(request)
        }
    }

    override fun getUnreadMessages(from: String) {
        // Checked before requesting; callbacks still null-check mRootView since the view may
        // detach before the response.
        checkViewAttached()
        val params = hashMapOf<String, Any>()
        // Only system messages are counted; the type goes out as an array under msgTypes.
        params["msgTypes"] = arrayOf("SystemMessage")
        val request = getModel().getUnreadMessages(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // from is echoed back so the view can tell which caller asked.
                    mRootView?.updateTitleUnreadMsg(it.data.messages, from)
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }, { error ->
                mRootView?.let { view ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    view.dismissLoading()
                }
            })
        if (null != request) {
            addSubscription(request)
        }
    }

    override fun readMessages(id: String) {
        checkViewAttached()
        val params = hashMapOf<String, Any>()
        params["msgId"] = id
        // Singular msgType here, unlike msgTypes in the unread and clear requests.
        params["msgType"] = "SystemMessage"
        val request = getModel().readMessage(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                // Success needs no UI update; only failures are reported.
                if (it.code != "100000") {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }, { error ->
                mRootView?.let { view ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    view.dismissLoading()
                }
            })
        request?.let { addSubscription(it) }
    }

    override fun clearUnreadMessages() {
        checkViewAttached()
        val params = hashMapOf<String, Any>()
        params["msgTypes"] = arrayOf("SystemMessage")
        val request = getModel().clearUnreadMessages(RequestBodyUtils.toRequestBody(params))
            .subscribe({
                if (it.code == "100000") {
                    // After clearing, reload the list from the start and refresh unread counts
                    // with an empty from.
                    getMessageList(-1)
                    getUnreadMessages("")
                    ToastUtils.getInstance()?.showRemind(R.string.message_all_messages_marked_as_read)
                } else {
                    ToastUtils.getInstance()?.showRemind(it.desc)
                    ExceptionHandle.handleCode(it.code)
                }
            }, { error ->
                mRootView?.let { view ->
                    ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(error))
                    view.dismissLoading()
                }
            })
        request?.let { addSubscription(it) }
    }
}
