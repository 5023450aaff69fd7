package com.lc.lib.dispatch.parser;

import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.merger.IParamMerger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns an action's query into the parameter its executor takes (type).
 */
public interface IParamParser {
    ParamsWrapper getParam(Type type, String params, List<IParamMerger> mergers, UriBean uriBean, ProtocolInfo protocolInfo);
}
