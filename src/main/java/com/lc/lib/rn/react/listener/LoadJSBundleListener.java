/*
 * Notified once a JS bundle has loaded.
 */
package com.lc.lib.rn.react.listener;

public interface LoadJSBundleListener {
    void onJSBundleLoaded();
}
