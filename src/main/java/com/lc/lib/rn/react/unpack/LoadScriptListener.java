package com.lc.lib.rn.react.unpack;

/**
 * Told when a page's bundle script has been handed to its engine.
 */
public interface LoadScriptListener {
    void onLoadComplete(boolean isSuccess, String bundlePath);
}
