package com.lib.ipclient

import com.zenlenix.ipc.model.ContentDataModel

/**
 * A command from the tool whose signature checked out.
 */
interface OnMessageCallback {
    fun onRecvMessage(msg: ContentDataModel?)
}
