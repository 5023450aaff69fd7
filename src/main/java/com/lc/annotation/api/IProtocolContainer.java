package com.lc.annotation.api;

import com.lc.annotation.model.ProtocolInfo;

import java.util.Collection;

/**
 * One generated table (com.lc.lf.configs.Lf$$Container$$Protocol$$module) of protocol executors.
 */
public interface IProtocolContainer {
    Collection<ProtocolInfo> provideProtocols();
}
