/*
 * Base provider that keeps the context passed to init and owns one lazily created RxThread. uninit
 * shuts that thread down and clears it, so a later getRxThread builds a new one.
 */
package com.mm.android.messagemodule.provider;

import android.content.Context;

import com.talberel.base.utils.Logger;
import com.talberel.rnmodule.IBaseProvider;
import com.mm.android.messagemodule.thread.IThread;
import com.mm.android.messagemodule.thread.RxThread;

public class BaseProvider implements IBaseProvider {
    public Context mContext;
    public static final String TAG = "BaseProvider";
    public volatile RxThread rxThread;

    public IThread getRxThread() {
        if (rxThread == null) {
            // Double-checked locking on the volatile field; the lock is the class object, so all
            // provider instances share it.
            synchronized (BaseProvider.class) {
                if (rxThread == null) {
                    rxThread = new RxThread();
                }
            }
        }
        return rxThread;
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void uninit() {
        Logger.d(TAG, "unint");
        if (rxThread != null) {
            rxThread.uninit();
            rxThread = null;
        }
    }
}
