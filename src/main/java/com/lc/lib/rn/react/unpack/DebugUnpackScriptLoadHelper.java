package com.lc.lib.rn.react.unpack;

import android.content.Context;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.lc.lib.rn.Logs;

/**
 * Script loading of the debug engine: business bundles go into the debug host's instance.
 */
public class DebugUnpackScriptLoadHelper extends UnpackScriptLoadHelper {

    public static CatalystInstance getCatalystInstance(ReactNativeHost host) {
        return UnpackEngineManager.getCatalystInstance(host);
    }

    public static void loadScript(Context context, CatalystInstance instance, String moduleKey, String bundlePath, boolean sync) {
        // A null instance or path is only logged; the call returns without loading anything.
        if (instance == null || bundlePath == null) {
            Logs.rn.e("loadScript skipped moduleKey=%s path=%s", moduleKey, bundlePath);
            return;
        }
        if (bundlePath.startsWith("assets://")) {
            instance.loadScriptFromAssets(context.getAssets(), bundlePath, sync);
        } else {
            // The file path also serves as the script's source URL.
            instance.loadScriptFromFile(bundlePath, bundlePath, sync);
        }
    }
}
