/*
 * Contract for a view that loads a React Native page from a cached bundle and receives
 * state-change notices.
 */
package com.lc.lib.rn.react.util;

import android.os.Bundle;

import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;

public interface IReactView {
    void loadReactView(String moduleName, String pageId, IBundleCache bundleCache, Bundle param);

    void noticeRNViewStateChanged(NoticeReactNativeParam param);
}
