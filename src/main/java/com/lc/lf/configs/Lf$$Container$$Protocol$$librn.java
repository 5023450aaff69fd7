/*
 * Lists eight protocol executors from the rn library as ProtocolInfo entries, each built from an
 * executor class and two strings, with both decode flags set to true on every entry. The
 * constructor fills the list once, and provideProtocols returns that same list.
 */
package com.lc.lf.configs;

import com.lc.annotation.api.IProtocolContainer;
import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.rn.dispatch.protocol.common.DismissLoadingExecute;
import com.lc.lib.rn.dispatch.protocol.common.IsVisibleContainerExecute;
import com.lc.lib.rn.dispatch.protocol.common.NoticeReactNativeExecute;
import com.lc.lib.rn.dispatch.protocol.common.ShowLoadingExecute;
import com.lc.lib.rn.dispatch.protocol.rn.SetResultExecute;
import com.lc.lib.rn.dispatch.protocol.rn.StartModuleExecute;
import com.lc.lib.rn.dispatch.protocol.rn.SyncBundleJsExecute;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$librn implements IProtocolContainer {

    private Collection<ProtocolInfo> protocols = new ArrayList<>();

    public Lf$$Container$$Protocol$$librn() {
        // The first three come from the dispatch.protocol.rn package and use "rn" as their first
        // string.
        protocols.add(ProtocolInfo.buildProtocol(SetResultExecute.class, "rn", "setResult").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(StartModuleExecute.class, "rn", "startModule").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(SyncBundleJsExecute.class, "rn", "syncBundleJs").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(DismissLoadingExecute.class, "common", "dismissLoading").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(IsVisibleContainerExecute.class, "common", "isVisibleContainer").setDecodeEnable(true).setMultiDecode(true));
        // NoticeReactNativeExecute comes from the common package yet is registered under "rn",
        // with the name "notice".
        protocols.add(ProtocolInfo.buildProtocol(NoticeReactNativeExecute.class, "rn", "notice").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(ShowLoadingExecute.class, "common", "showLoading").setDecodeEnable(true).setMultiDecode(true));
        // Written out in full because the rn package's StartModuleExecute is imported under the
        // same simple name; both register "startModule", one under "rn" and this one under
        // "common".
        protocols.add(ProtocolInfo.buildProtocol(com.lc.lib.rn.dispatch.protocol.common
                .StartModuleExecute.class, "common", "startModule").setDecodeEnable(true).setMultiDecode(true));
    }

    @Override
    public Collection<ProtocolInfo> provideProtocols() {
        return protocols;
    }
}
