package com.lc.lib.rn.react;

import com.lc.lib.rn.dispatch.IRnApp;

/**
 * Looks up the bundle description of one app (called on a worker thread).
 */
public interface IBundleJsLoader {
    IBundleJsInfo load(IRnApp app) throws Exception;
}
