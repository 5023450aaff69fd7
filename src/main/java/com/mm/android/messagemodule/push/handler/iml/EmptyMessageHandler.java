/*
 * Fallback handler for a message that no other handler takes: doHandler only logs the raw message
 * string as a warning and does nothing else.
 */
package com.mm.android.messagemodule.push.handler.iml;

import com.talberel.base.utils.Logger;
import com.mm.android.messagemodule.push.handler.IMessageHandler;

public class EmptyMessageHandler implements IMessageHandler {

    public String message;

    public EmptyMessageHandler(String message) {
        this.message = message;
    }


    @Override
    public void doHandler() {
        Logger.w("message can't be handler   \n message:%s",message);
    }
}
