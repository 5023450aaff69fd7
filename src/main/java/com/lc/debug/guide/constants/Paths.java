/*
 * ARouter route paths for debug-tool pages and providers; DebugPluginHelper resolves the config,
 * image-decode, init, shake-helper and http-log entries by these strings.
 */
package com.lc.debug.guide.constants;

public interface Paths {
    String
            appServerAddress = "/debugTool/appAddress",
            app_debug = "/debugTool/appDebug",
            app_debug_mqtt = "/debugTool/mqttTest",
            app_debug_tool = "/debugTool/debugTool",

    debugConfig = "/debugTool/config",
    debugImageDecode = "/business/image/decode",
    debugInit = "/debugTool/init",
    debugShakeHelper = "/debugTool/shakeHelper",
    httpLog = "/debugTool/httpLog",
    jenkins = "/debugTool/jenkins";
}
