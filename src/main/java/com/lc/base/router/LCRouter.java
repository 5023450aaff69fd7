/*
 * Singleton facade that opens fixed routes from Routers and looks up ARouter services. Each go
 * method builds a fresh Router from a RouterDefine, attaches any extras or flags, and navigates.
 * The two navigatorServer methods resolve a service either by class or by path.
 */
package com.lc.base.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class LCRouter {

    public static LCRouter instance;

    public static LCRouter getInstance() {
        if (instance == null){
            synchronized (LCRouter.class){
                if (instance == null){
                    instance = new LCRouter();
                }
            }
        }
        return instance;
    }

    public void goAppDebug(Activity act) {
        Routers.app_debug.newRouter().navigator(act);
    }

    public void goAppDebugTool(Activity act) {
        Routers.app_debug_tool.newRouter().navigator(act);
    }

    public void goH5(Activity act, Bundle bundle) {
        Routers.h5.newRouter().with(bundle).navigator(act);
    }

    public void goJenkinsTool(Activity activity) {
        Routers.jenkins.newRouter().navigator(activity);
    }

    public void goRNHandler(Activity act, String result, int requestId) {
        // The string travels under the key "result" and requestId becomes the request code, so the
        // reply comes back through the calling activity's result callback.
        Routers.rnHandler.newRouter().withString("result", result).navigator(act, requestId);
    }

    public void goSplash() {
        // No context is passed, so Router falls back to the application context. NEW_TASK is
        // required to start an activity from a non-activity context, and CLEAR_TOP removes
        // activities above an existing splash instance.
        Routers.splash.newRouter().withFlag(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigator();
    }

    public void goZxing(Activity act) {
        Routers.ZXING.newRouter().navigator(act);
    }
    public void goZxing(Activity act,String result,int requestId) {
        // This overload stores its string under the key "from", not "result", and starts the scan
        // for a result.
        Routers.ZXING.newRouter().withString("from", result).navigator(act, requestId);
    }

    public <T> T navigatorServer(Class<? extends T> clazz) {
        return ARouter.getInstance().navigation(clazz);
    }

    public <T> T navigatorServer(String path) {
        try {
            // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
            // assignment, outside this try. Exceptions thrown while building or navigating are
            // printed and turned into null.
            return (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
