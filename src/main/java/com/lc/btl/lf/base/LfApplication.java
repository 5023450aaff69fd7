/*
 * Application base class that suppresses the hidden-API warning, initialises ContextHelper and the
 * router, then passes process information to doInit. initRouter and doInit are empty hooks for
 * subclasses.
 */
package com.lc.btl.lf.base;

import androidx.multidex.MultiDexApplication;

import com.lc.stl.helper.ContextHelper;
import com.lc.stl.util.ThreadUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LfApplication extends MultiDexApplication {

    /**
     * This class never sets it, so it stays null until setApplicationId is called.
     */
    public String applicationId;


    @Override
    public void onCreate() {
        super.onCreate();
        disableHiddenApiWarning();
        // Runs before initRouter and doInit, so overrides of those hooks can rely on
        // ContextHelper.
        ContextHelper.init(this);
        initRouter();

        String processName = ThreadUtil.getProgressName(this);
        boolean isMainProcess = ThreadUtil.isChildThread(this);
        doInit(isMainProcess, processName);
    }

    /**
     * 不显示hidden api的警告
     */
    public final void disableHiddenApiWarning() {
        // Each reflective step has its own try block, so a failure in the first does not skip the
        // second, and failures are only printed.
        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // The receiver is null, which works only for a static method, and any other outcome
            // throws and is caught below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doInit(boolean isMainProcess, String processName) {

    }

    public void initRouter() {

    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
