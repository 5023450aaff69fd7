package com.mm.android.messagemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.homebean.UnreadMessage
import com.talberel.common.messagebean.MessageBean

/**
 * View receives unread counts and message pages; Presenter issues the requests that feed them.
 */
interface MessageContract {
    interface View : IBaseView {
        /**
         * from is passed back unchanged from Presenter.getUnreadMessages.
         */
        fun updateTitleUnreadMsg(data: ArrayList<UnreadMessage>, from: String)
        fun updateMessageList(msgList: ArrayList<MessageBean>)
    }

    interface Presenter {
        fun getMessageList(msgId: Long)
        fun getUnreadMessages(from: String)
        fun readMessages(id: String)
        fun clearUnreadMessages()
    }
}
