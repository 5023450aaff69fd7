/*
 * Registry that maps keys to React pages held by weak references, plus put listeners keyed by page
 * id. Putting a page stores it once per key and then calls the listener registered under the same
 * key. Listeners stay registered until removed by id.
 */
package com.lc.lib.rn.react;

import com.lc.lib.rn.react.listener.OnPagePutListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RNPageHelper {
    public static volatile RNPageHelper instance;
    /**
     * Weak references, so the registry does not keep pages alive; entries can point to collected
     * pages.
     */
    public final Map<String, WeakReference<IReactPage>> pageRefs = new HashMap<>();
    public final Map<String, OnPagePutListener> pageListeners = new HashMap<>();

    public static RNPageHelper getInstance() {
        if (null == instance) {
            synchronized (RNPageHelper.class) {
                if (null == instance) {
                    instance = new RNPageHelper();
                }
            }
        }
        return instance;
    }

    public IReactPage getReactPage(String token) {
        WeakReference<IReactPage> iReactPage = pageRefs.get(token);
        // Returns null both for an unknown key and for a page that has been collected.
        return null != iReactPage ? iReactPage.get() : null;
    }

    public void putReactPage(String key, IReactPage iReactPage) {
        WeakReference<IReactPage> weakReference = pageRefs.get(key);
        // An existing entry is kept as is, so a later put under the same key does not replace the
        // stored page. The listener still gets the new page.
        if (null == weakReference) {
            weakReference = new WeakReference<>(iReactPage);
            pageRefs.put(key, weakReference);
        }

        // Listeners are matched by key, which must equal the id passed to setPagePutListener. A
        // listener is not removed after it fires.
        OnPagePutListener putListener = pageListeners.get(key);
        if (null != putListener) {
            putListener.onPagePutListener(iReactPage);
        }
    }

    public void remove(OnPagePutListener listener) {
        if (null != listener) {
            // Removes whatever listener is registered under this id, even if it is a different
            // object.
            pageListeners.remove(listener.getPageId());
        }
    }

    public void removePage(String key) {
        try {
            pageRefs.remove(key);
        } catch (Exception ignore) {
        }
    }

    public void setPagePutListener(OnPagePutListener listener) {
        if (null == listener) {
            return;
        }
        // A later listener with the same page id replaces the earlier one.
        pageListeners.put(listener.getPageId(), listener);
    }
}
