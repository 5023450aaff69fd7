/*
 * Fetches each provider from ARouter by its RouterPathManager path and casts it to its interface.
 * Every call repeats the lookup, and the service registered at a path must implement that
 * interface or the cast throws ClassCastException.
 */
package com.talberel.rnmodule;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProviderManager {
    public static IAccount getAccountProvider() {
        return (IAccount) ARouter.getInstance().build(RouterPathManager.ProviderPath.AccountProviderPath).navigation();
    }

    public static IApp getAppProvider() {
        return (IApp) ARouter.getInstance().build(RouterPathManager.ProviderPath.APPProviderPath).navigation();
    }

    public static IWidget getWidgetProvider() {
        return (IWidget) ARouter.getInstance().build(RouterPathManager.ProviderPath.WidgetProviderPath).navigation();
    }
}
