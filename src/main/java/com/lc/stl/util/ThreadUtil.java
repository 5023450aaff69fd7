package com.lc.stl.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public final class ThreadUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always posted, even from the main thread, so the runnable runs after the current message.
     */
    public static void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Name of the current process, e.g. "com.example" or "com.example:push"; null if not found.
     */
    public static String getProgressName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * True when this runs in a process other than the main one, whose name is the package name.
     */
    public static boolean isChildThread(Context context) {
        String name = getProgressName(context);
        return name != null && !name.equals(context.getPackageName());
    }
}
