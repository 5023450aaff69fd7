/*
 * Single-method callback that receives an IRnApp together with its IBundleJsInfo.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.IBundleJsInfo;

public interface IAppForceUpdateListener {
    void onAppForceUpdate(IRnApp app, IBundleJsInfo bundleJsPathCallback);
}
