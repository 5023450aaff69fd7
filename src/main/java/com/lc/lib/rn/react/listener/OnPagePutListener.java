/*
 * Receives a page and reports the page id it is bound to.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.react.IReactPage;

public interface OnPagePutListener {
    void onPagePutListener(IReactPage reactPage);

    String getPageId();
}
