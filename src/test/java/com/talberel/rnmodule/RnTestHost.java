package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.lf.helper.SPHelper;
import com.lc.lf.api.init.InitManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.RNManagerHelper;
import com.lc.lib.rn.react.helper.RnCacheManager;
import com.lc.lib.rn.react.helper.RnEventManager;
import com.lc.lib.rn.react.unpack.PreLoadCacheManager;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.lib.rn.react.util.RNActivityHelper;
import com.talberel.base.preference.PreferencesUtil;
import com.talberel.common.net.RetrofitManager;
import com.talberel.common.userbean.UserHomeInfoBean;
import com.talberel.common.utils.RequestBodyUtils;
import com.talberel.lechengyi.NetWorkRequestInfo;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import server.AppServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app's RN side in a test as LcdApplication does after the privacy consent (ARouter,
 * MMKV, preferences, InitManager period 0), with the process-wide singletons of the previous test
 * dropped first.
 */
public final class RnTestHost {

    private RnTestHost() {
    }

    /** The server stand-in every test's app talks to (also the RN bundle sync started with each page). */
    public static AppServer server;

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        reset();
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl());
        ARouter.init(app);
        MMKV.initialize(app);
        PreferencesUtil.init(app);
        PreferencesUtil.getInstance().putAppStatusBoolean("IS_NEED_DECLARE_TIP", false);
        InitManager.getInstance().init(app, 0);
        return app;
    }

    /** Signs the seed installer in on the server stand-in, storing the session as the login screen does. */
    public static void signIn() {
        RetrofitManager.INSTANCE.init(new NetWorkRequestInfo());
        PreferencesUtil prefs = PreferencesUtil.getInstance();
        prefs.putCodeString("user_password", "1a64a010767f0725fb52111b0a9e9f84");
        UserHomeInfoBean login = RetrofitManager.INSTANCE.getService()
                .toLoginBypwd(RequestBodyUtils.toRequestBody(Collections.singletonMap("phone", "13800138000"))).blockingFirst().getData();
        prefs.putCodeString("token", login.getSessionId());
        prefs.putCodeString("user_key", login.getUserKey());
    }

    /** Waits (running the main looper) until the action has answered. */
    public static void await(Result result) throws InterruptedException {
        for (int i = 0; i < 100 && result.successes.isEmpty() && result.failCode == null; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** The shared engine's React context is up, as the runtime reports it on a phone. */
    public static void engineReady() {
        UnpackReactApp engine = (UnpackReactApp) UnpackReactApp.getReactApplication();
        engine.reactContextInitialized = true;
        engine.notifyInitListeners();
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** A plain activity to run protocols from. */
    public static Activity hostActivity() {
        return Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    /** Opens an RN page through a protocol URL and runs the container it lands in. */
    public static LCDUnpackReactActivity openPage(Activity from, String url) {
        action(from, url);
        engineReady();
        return Robolectric.buildActivity(LCDUnpackReactActivity.class, nextStarted(from)).setup().get();
    }

    public static Intent nextStarted(Activity from) {
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Runs a protocol URL as the app does and collects what its callback is told. */
    public static Result action(Activity activity, String url) {
        Result result = new Result();
        result.handled = ActionHelper.doAction(activity, url, result);
        idle();
        return result;
    }

    public static class Result implements Callback<Object> {
        public boolean handled;
        public final List<Object> successes = new ArrayList<>();
        public String failCode;
        public String failMsg;

        @Override
        public void onSuccess(Object o) {
            successes.add(o);
        }

        @Override
        public void onFail(String code, String msg) {
            failCode = code;
            failMsg = msg;
        }

        public Object last() {
            return successes.isEmpty() ? null : successes.get(successes.size() - 1);
        }
    }

    private static void reset() {
        try {
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        InitManager.instance = null;
        UnpackReactApp.instance = null;
        UnpackEngineManager.instance = null;
        RNConfigManager.instance = null;
        RNManagerHelper.instance = null;
        PreLoadCacheManager.instance = null;
        SPHelper.preferences = null;
        FileCheckAndDownLoad.contextRef = null;
        FileCheckAndDownLoad.mCacheFile = null;
        RnEventManager.receivers.clear();
        RnCacheManager.caches.clear();
        RNActivityHelper.activities.clear();
        RNActivityHelper.activitiesByName.clear();
        RNActivityHelper.activityOrder.clear();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
