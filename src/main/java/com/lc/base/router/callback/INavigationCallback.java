package com.lc.base.router.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Outcome of a Router navigation, as ARouter reports it.
 */
public interface INavigationCallback {

    void onFound(Postcard postcard);

    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);
}
