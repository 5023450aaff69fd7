/*
 * Unread message counts, one entry per message type.
 */
package com.talberel.common.homebean

/**
 * 各消息类型的未读数
 */
data class UnreadMessages(val messages: ArrayList<UnreadMessage>)

data class UnreadMessage(val msgType: String, val unread: Int)
