package com.lc.lib.rn.react;

import com.lc.lib.rn.dispatch.IRnApp;

import java.util.List;
import java.util.Map;

/**
 * Looks up the bundle descriptions of several apps in one request (called on a worker thread).
 */
public interface IMultiBundleJsLoader {
    Map<IRnApp, IBundleJsInfo> load(List<IRnApp> apps) throws Exception;
}
