/*
 * Tracks registered activity classes and, from pause and resume events, decides which registered
 * class to bring back. onPause records whether the paused class is registered and posts a message
 * that is handled 300 ms later. By then the next onResume has normally updated currentPermanent
 * and pausedClz. The handler sets quitPermanent when both flags are set, and then stores pausedClz
 * as permanentClz, which resumePermanent starts.
 */
package com.lc.lib.rn.react.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PermanentClzManager {
    // 保存注册的永久性页面
    public static Set<Class<? extends Activity>> registeredClzs = new HashSet<>();

    public static Class<? extends Activity> permanentClz;

    public static Class<? extends Activity> pausedClz;

    // 从永久性页面退出的状态
    public static boolean quitPermanent = false;

    // 当前 resume 的页面为 永久性页面
    public static boolean currentPermanent = false;

    // 上一次 pause 的页面是永久性页面
    public static boolean pausedPermanent = false;

    public static Handler permanentHandler = new Handler(Looper.getMainLooper(), msg -> {
        // Example: pausing registered A and then resuming registered B sets the flag and makes B
        // the class to restart; resuming an unregistered class clears the flag instead.
        if (isCurrentPermanent() && isPausedPermanent()) {
            setQuitPermanent(true);
        } else {
            setQuitPermanent(false);
        }
        Log.e("lib-rn", "needRePermanent--->" + needRePermanent());
        if (needRePermanent()) {
            setPermanentClz(getPausedClz());
        }
        return true;
    });

    public static boolean needRePermanent() {
        return quitPermanent;
    }

    public static boolean setQuitPermanent(boolean quitPermanent) {
        PermanentClzManager.quitPermanent = quitPermanent;
        return quitPermanent;
    }

    public static boolean isCurrentPermanent() {
        return currentPermanent;
    }

    public static boolean isPausedPermanent() {
        return pausedPermanent;
    }

    public static Class setPermanentClz(Class permanentClz) {
        PermanentClzManager.permanentClz = permanentClz;
        return permanentClz;
    }

    public static Class getPausedClz() {
        return pausedClz;
    }

    public static void clearPermanentState() {
        PermanentClzManager.quitPermanent = false;
        // Resets only the quit flag and the chosen class; the current and paused flags are left as
        // they are.
        PermanentClzManager.permanentClz = null;
    }

    public static boolean isQuitPermanent() {
        return quitPermanent;
    }

    // 被上层执行的
    public static void onPause(Activity activity) {

        if (activity == null) return;

        Class<? extends Activity> clz = activity.getClass();

        // 判断 pause 的页面是否为永久性页面
        if (!registeredClzs.contains(clz)) {
            pausedClz = null;
            pausedPermanent = false;
        } else {
            pausedClz = clz;
            pausedPermanent = true;
        }

        // 延迟判断是否退出了永久性页面
        permanentHandler.sendEmptyMessageDelayed(0x12, 300);
    }

    // 被上层执行的
    public static void onResume(Activity activity) {
        if (activity == null) return;
        Class<? extends Activity> clz = activity.getClass();
        if (registeredClzs.contains(clz)) {
            // 激活了一次 永久性页面,就会将退出状态置空重置
            pausedClz = clz;
            // Resuming a registered class resets any earlier quit decision before the delayed
            // check from the preceding pause runs.
            clearPermanentState();
            currentPermanent = true;
        } else {
            pausedClz = null;
            currentPermanent = false;
        }
    }

    public static void registerPermanentClz(Class<? extends Activity> activity) {
        if (activity != null) {
            registeredClzs.add(activity);
        }
    }


    /**
     * 返回该永久页面
     */
    public static void resumePermanent(Activity activity) {
        // Starts permanentClz over the given activity with no transition animation, and only while
        // the quit flag is set.
        if (isQuitPermanent()) {
            activity.startActivity(new Intent(activity, permanentClz));
            activity.overridePendingTransition(0, 0);
        }
    }
}
