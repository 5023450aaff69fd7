package com.zenlenix.ipc.listener;

import com.zenlenix.ipc.model.BaseModel;

/**
 * 服务端收到事件 (BIND, MSG or QUIT), called on the connection's thread
 */
public interface OnServerRecvHandler {
    void onRecvMessage(BaseModel model);
}
