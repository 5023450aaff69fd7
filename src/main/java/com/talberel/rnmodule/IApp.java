/*
 * Gives other modules the application context and a flag for whether the main activity is running.
 */
package com.talberel.rnmodule;

import android.content.Context;

public interface IApp extends IBaseProvider {
    public boolean mainActivityRunning();

    public void setIsMainActivityRunning(boolean isMainActivityRunning);

    Context getAppContext();

}
