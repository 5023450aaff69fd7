/*
 * Base service whose onCreate calls the overridable doInject hook after the platform's setup.
 */
package com.lc.btl.lf.base;

import android.app.Service;

public abstract class LfService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        doInject();
    }

    public void doInject() {

    }
}
