/*
 * Loader callbacks that add start and pre-load notifications to the sync callbacks.
 */
package com.lc.lib.rn.react.listener;

public interface IRnLoaderListener extends OnSyncBundleLoaderListener {
    void onRnStarted();

    void onPrevLoader();
}
