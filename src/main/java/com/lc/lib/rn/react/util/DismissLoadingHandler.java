/*
 * Handler that maps two message codes to loading calls on a page held only through a weak
 * reference, so queued messages never keep the page alive and are dropped once it is collected;
 * other codes do nothing.
 */
package com.lc.lib.rn.react.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lc.lib.rn.react.IReactPage;

import java.lang.ref.WeakReference;

public class DismissLoadingHandler extends Handler {
    public static final int MSG_DISMISS_LOADING = 257;
    public static final int MSG_SHOW_LOADING = 258;

    public WeakReference<IReactPage> pageRef;

    public DismissLoadingHandler(IReactPage page) {
        pageRef = new WeakReference<>(page);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_DISMISS_LOADING) {
            IReactPage page = pageRef.get();
            if (page != null) {
                page.dismissLoading();
            }
        } else if (msg.what == MSG_SHOW_LOADING) {
            IReactPage page = pageRef.get();
            if (page != null) {
                // Show messages must carry a non-null obj; its string form becomes the loading
                // text.
                page.showLoading(msg.obj.toString());
            }
        }
    }
}
