package com.lc.stl.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

/**
 * Holds the Application given to init, so code without a Context can reach resources and
 * services.
 */
public final class ContextHelper {

    public static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    public static Resources getResources() {
        return app.getResources();
    }

    public static String getString(int resId) {
        return app.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return app.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return app.getResources().getColor(resId);
    }

    public static int getDimen(int resId) {
        return app.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Opens this app's page in the system settings, in a new task since no Activity is at hand.
     */
    public static void startAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
