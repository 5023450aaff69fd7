/*
 * Static helpers for Android screen metrics and toasts. They convert dp to pixels and read the
 * screen height or the shorter screen side, either in pixels or in dp. They also show a short
 * toast from any thread. showToast first binds mainHandler to the main looper, then goes through
 * runOnUiThread. That method runs the code directly on the main thread and otherwise posts it to
 * mainHandler.
 */
package com.talberel.usermodule.quicklogin;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class AbScreenUtils {
    public AbScreenUtils() {
        /*cannot be instantiated*/
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Handler bound to the main looper. runOnUiThread needs it set before being called from a
     * background thread, and showToast assigns a new one on every call.
     */
    public static Handler mainHandler;

    public static void runOnUiThread(Runnable runnable) {
        // 如果想要在 子线程用 toast 就要构造在主线程执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 45 dp at density 3.0 gives
        // 135.5, which becomes 135.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的高度
     * @param isDp 为 true 时返回 dp 值，否则返回 px 值
     */
    public static int getScreenHeight(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mScreenHeight = metrics.heightPixels;
        if(!isDp){
            return mScreenHeight;
        }
        float density = metrics.density;
        // The cast truncates, so 2340 px at density 3.0 gives 780 dp.
        int densityHeight = (int) (mScreenHeight / density);
        return densityHeight;
    }

    /**
     * 获取屏幕的宽度
     * @param isDp 为 true 时返回 dp 值，否则返回 px 值
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        // Keeps the shorter side, so a 2340 by 1080 display yields 1080 in either orientation, or
        // 360 dp at density 3.0.
        if(x > y){
            x = y;
        }

        //设备的密度
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(!isDp){
            return x;
        }
        int dp = (int)(x/metrics.density);
        return dp;
    }

    public static void showToast(Context context, String hint){
        mainHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,hint,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
