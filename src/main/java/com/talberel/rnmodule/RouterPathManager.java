/*
 * Holds the router paths for the providers. ARouter groups each path by its first segment, so
 * APPProviderPath falls in group provider and the other two fall in rnmodule.
 */
package com.talberel.rnmodule;

public class RouterPathManager {

    public interface ProviderPath {

        String AccountProviderPath = "/rnmodule/provider/UserProvider";
        String APPProviderPath = "/provider/APPProvider";
        String WidgetProviderPath = "/rnmodule/provider/WidgetProvider";
    }
}
