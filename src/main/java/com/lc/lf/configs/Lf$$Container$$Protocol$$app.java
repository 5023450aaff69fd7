/*
 * Lists this module's protocol executors for IProtocolContainer readers: a single ProtocolInfo
 * that pairs RNLoginOutExecute with the strings "common" and "loginout", built once in the
 * constructor.
 */
package com.lc.lf.configs;

import com.talberel.lechengyi.protool.RNLoginOutExecute;
import com.lc.annotation.api.IProtocolContainer;
import com.lc.annotation.model.ProtocolInfo;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$app implements IProtocolContainer {

    private Collection<ProtocolInfo> protocols = new ArrayList<>();

    public Lf$$Container$$Protocol$$app() {
        protocols.add(ProtocolInfo.buildProtocol(RNLoginOutExecute.class, "common", "loginout"));
    }

    @Override
    public Collection<ProtocolInfo> provideProtocols() {
        return protocols;
    }
}
