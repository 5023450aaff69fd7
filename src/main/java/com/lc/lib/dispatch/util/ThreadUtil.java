/*
 * Two small thread helpers: one posts a task to the main thread's queue, the other names the
 * process the code runs in.
 */
package com.lc.lib.dispatch.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class ThreadUtil {

    public static void postMain(Runnable runnable) {
        // The runnable is always queued, never run inline, even when this is called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Name of the process this code runs in, or null when the system does not tell.
     */
    public static String getProgressName(Context context) {
        // From API 28 on, Application.getProcessName answers directly; older versions search the
        // running-process list instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            // The running-process list can be null or lack this pid, and then the method falls
            // through to null.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
