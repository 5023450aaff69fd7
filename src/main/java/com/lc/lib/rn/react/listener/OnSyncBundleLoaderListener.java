/*
 * Reports bundle sync success with bundle info, failure with module key and name, and integer
 * progress.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.IBundleJsInfo;

public interface OnSyncBundleLoaderListener {
    void onSyncSuccess(RNConstants.DownLoadBundleScene cacheType, IBundleJsInfo bundleJsInfo);

    void onSyncFail(RNConstants.DownLoadBundleScene cacheType, String moduleKey, String moduleName);

    void onSyncProgress(int progress);
}
