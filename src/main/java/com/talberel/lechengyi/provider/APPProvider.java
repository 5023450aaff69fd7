/*
 * Stores the application Context and a flag saying whether the main activity is running, exposed
 * through the IApp interface and registered as a routed provider. getAppContext returns null until
 * init has stored a context.
 */
package com.talberel.lechengyi.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.rnmodule.IApp;
import com.mm.android.messagemodule.provider.BaseProvider;

@Route(path = "/provider/APPProvider")
public class APPProvider extends BaseProvider implements IApp {
    public Context appContext;
    public boolean isMainActivityRunning = false;

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void init(Context context) {
        appContext = context;
    }

    @Override
    public boolean mainActivityRunning() {
        return isMainActivityRunning;
    }

    @Override
    public void setIsMainActivityRunning(boolean mainActivityRunning) {
        this.isMainActivityRunning = mainActivityRunning;
    }
}
