package com.lc.lf.configs;

import android.app.Activity;

import com.lc.annotation.Protocol;
import com.lc.annotation.api.IProtocolContainer;
import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A protocol table of a test module, in the form of the generated ones: lcd://test/echo answers
 * with the parameter it was given (an argument error without one).
 */
public final class Lf$$Container$$Protocol$$dispatchtest implements IProtocolContainer {

    @Override
    public Collection<ProtocolInfo> provideProtocols() {
        Collection<ProtocolInfo> protocols = new ArrayList<>();
        protocols.add(ProtocolInfo.buildProtocol(EchoExecute.class, "test", "echo"));
        return protocols;
    }

    public static class EchoParams {
        public String name;
        public int count;
        public String props;
    }

    @Protocol(module = "test", method = "echo")
    public static class EchoExecute extends BaseProtocolInstance<EchoParams> {
        @Override
        public void doExecute(Activity activity, ICallBack ack, EchoParams param) {
            if (param == null) {
                fail_arg_error(ack);
                return;
            }
            success(ack, param);
        }
    }
}
