/*
 * Fluent wrapper around an ARouter Postcard. build creates the postcard from a RouterDefine's path
 * and transition, the with methods add extras or flags, and a navigator overload performs the
 * jump. build must run first, because every other method dereferences postcard. Each navigator
 * attaches an AcNavigationCallback, wrapping the caller's INavigationCallback when one is given. A
 * request code of -1 is passed unless the caller supplies one.
 */
package com.lc.base.router;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.base.router.callback.AcNavigationCallback;
import com.lc.base.router.callback.INavigationCallback;
import com.lc.stl.helper.ContextHelper;

public class Router {
    public Postcard postcard;

    public Router() {
    }

    public Router build(RouterDefine define) {
        postcard = ARouter.getInstance().build(define.path);
        // Both animation ids must be positive. A 0 in either one leaves the postcard with no
        // custom transition.
        if (define.enterAnim > 0 && define.exitAnim > 0) {
            postcard.withTransition(define.enterAnim,define.exitAnim);
        }
        return this;
    }

    public Router with(Bundle bundle){
        postcard.with(bundle);
        return this;
    }

    public Router withString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public Router withFlag(int flag) {
        postcard.withFlags(flag);
        return this;
    }

    /**
     * native跳转
     */
    public Object navigator(Context context) {
        // A request code of -1 makes ARouter start the target without waiting for a result.
        return ARouter.getInstance().navigation(context, postcard, -1, new AcNavigationCallback());
    }

    /**
     * native跳转
     */
    public Object navigator(Context context,INavigationCallback callback) {
        return ARouter.getInstance().navigation(context, postcard, -1, new AcNavigationCallback(callback));
    }

    /**
     * native跳转
     */
    public Object navigator() {
        // Navigates with the application context, so a caller that starts an activity this way
        // needs FLAG_ACTIVITY_NEW_TASK, as LCRouter.goSplash sets.
        return ARouter.getInstance().navigation(ContextHelper.getAppContext(), postcard, -1, new AcNavigationCallback());
    }

    public Object navigator(Context context, int requestCode) {
        return ARouter.getInstance().navigation(context, postcard, requestCode, new AcNavigationCallback());
    }

    /**
     * native跳转
     * 需要跳转后拿到回调
     */
    public Object navigator(Context context, int requestCode,INavigationCallback callback) {
        return ARouter.getInstance().navigation(context, postcard, requestCode, new AcNavigationCallback(callback));
    }

    public Router withInt(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public Router withBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public Router withLong(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }
}
