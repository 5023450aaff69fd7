/*
 * Instantiates a protocol entry's executor class through its no-argument constructor, so each call
 * returns a fresh IProtocol. Any reflection failure, or a class that is not an IProtocol, becomes
 * an IllegalStateException that names the class.
 */
package com.lc.lib.dispatch;

import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.protocol.IProtocol;

/**
 * Creates the executor of a protocol entry; every action gets a new executor.
 */
public class ExecuteFactory {

    private static final ExecuteFactory INSTANCE = new ExecuteFactory();

    public static ExecuteFactory getInstance() {
        return INSTANCE;
    }

    public IProtocol getExecuteInstance(ProtocolInfo protocolInfo) {
        try {
            return (IProtocol) protocolInfo.getExecuteCls().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create executor " + protocolInfo.getExecuteCls(), e);
        }
    }
}
