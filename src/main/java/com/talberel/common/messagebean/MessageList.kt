/*
 * Wraps a mutable ArrayList of MessageBean entries as one message list.
 */
package com.talberel.common.messagebean

data class MessageList (
    val messages: ArrayList<MessageBean>
)
