package com.zenlenix.ipc.listener;

import com.zenlenix.ipc.model.ContentDataModel;

/**
 * 客户端收到消息 (called on the client's receive thread)
 */
public interface OnClientRecvHandler {
    void onRecvMessage(ContentDataModel model);
}
