/*
 * Callback interface invoked with a tracking event passed to it.
 */
package com.lc.btl.lf.buried;

public interface IBuriedEventListener {
    void onBuried(IBuriedEvent event);
}
