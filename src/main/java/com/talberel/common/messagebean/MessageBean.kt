/*
 * Holds one message entry, with isRead and timestamp kept as strings.
 */
package com.talberel.common.messagebean

data class MessageBean (

    val msgId: Long,

    val timestamp: String,

    val title: String,

    val skipUrl: String,
 
    val imgUrl: String,
 
    val isRead: String
)
