/*
 * Exposes the React Native layer's setup and runtime calls as one static facade that keeps no
 * state of its own. Each call forwards to a singleton or a static holder. RNConfigManager takes
 * settings, bundle paths and module registrations; other calls reach the preload cache, the bundle
 * files on disk, JS notification, exception handling, start interception, permanent pages, unpack
 * setup and event reporting. Because those holders live for the process, a setting made here stays
 * until it is changed or removed.
 */
package com.lc.lib.rn;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactPackage;
import com.lc.btl.lf.buried.IBuriedEventListener;
import com.lc.lib.rn.buried.RnBuried;
import com.lc.lib.rn.dispatch.protocol.common.StartModuleExecute;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.react.IBundleJsLoader;
import com.lc.lib.rn.react.IReactPage;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.RNManagerHelper;
import com.lc.lib.rn.react.helper.RnExceptionHelper;
import com.lc.lib.rn.react.listener.IAppForceUpdateListener;
import com.lc.lib.rn.react.listener.IRnExceptionHandler;
import com.lc.lib.rn.react.listener.IRnStartInterceptor;
import com.lc.lib.rn.react.unpack.PreLoadCacheManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.lib.rn.react.util.PermanentClzManager;

import java.util.List;

public class RNSdk {


    public static void setDebug(boolean debug) {
        RNConfigManager.getInstance().setDebug(debug);
    }

    public static void setApplication(Application application) {
        RNConfigManager.getInstance().setApplication(application);
    }

    public static void cleanPreloads() {
        PreLoadCacheManager.getInstance().clean();
    }

    public static void setForceUpdateEnable(boolean enable) {
        RNConfigManager.getInstance().setForceUpdateEnable(enable);
    }

    /**
     * 设置bundle的加载器
     */
    public static void init(IBundleJsLoader bundleLoader) {
        RNConfigManager.getInstance().setJsLoader(bundleLoader);
    }

    @Deprecated
    public static void init(IBundleJsLoader bundleLoader, String base) {
        // The base argument is ignored; only the loader is stored, exactly as in the one-argument
        // init.
        init(bundleLoader);
    }

    /**
     * 注册assets或者其他jsbundle的加载
     */
    public static RNConfigManager registerAssetPath(String path, String bundlePath) {
        // Returns the RNConfigManager singleton, so further manager calls can be chained on the
        // result.
        return RNConfigManager.getInstance().addAssetBundlePath(path, bundlePath);
    }

    /**
     * 注册业务bundle的加载
     */
    public static RNConfigManager registerBizBundlePath(String path, String bundlePath) {
        return RNConfigManager.getInstance().registerBizBundlePath(path, bundlePath);
    }

    @Deprecated
    public static RNConfigManager registerBizBundlePath(String path, String bundlePath, String version) {
        // The version is forwarded unchanged to the manager's three-argument overload.
        return RNConfigManager.getInstance().registerBizBundlePath(path, bundlePath, version);
    }


    /**
     * 注册业务bundle的加载
     */
    public static RNConfigManager registerBizBundlePath(String path, String bundlePath, boolean hasDeviceType) {
        // Same registration as the two-argument form, with hasDeviceType passed through to the
        // manager.
        return RNConfigManager.getInstance().registerBizBundlePath(path, bundlePath, hasDeviceType);
    }


    /**
     * 注册业务中使用到的Module
     */
    public static RNConfigManager registerBizModule(String moduleName, boolean one, int version) {
        // All three arguments go to the manager unchanged, and the singleton is returned for
        // chaining.
        return RNConfigManager.getInstance().registerBizModule(moduleName, one, version);
    }

    /**
     * 移除assets或者其他jsbundle的加载
     */
    public static void removeAssetPath(String path) {
        RNConfigManager.getInstance().remove(path);
    }

    /**
     * 清除RN bundle的文件
     */
    public static void clearBundles() {
        // Works on bundle files on disk through FileCheckAndDownLoad, not on the paths registered
        // with RNConfigManager.
        FileCheckAndDownLoad.clearBundleFiles();
    }

    /**
     * 清除指定名称的RN bundle的文件
     */
    public static void clearBundleById(String id) {
        // Forwards with an empty string as the version argument.
        clearBundleById(id, "");
    }

    public static void clearBundleById(String id, String version) {
        FileCheckAndDownLoad.clearBundleById(id, version);
    }

    /**
     * js 与native通讯的方法
     */
    public static void noticeRn(String from, String data) {
        // This overload names no target page, while the overload below sends Object data to the
        // given IReactPage.
        RNManagerHelper.getInstance().noticeRN(from, data);
    }

    /**
     * js 与native通讯的方法
     */
    public static void noticeRn(IReactPage rnPageActivity, String from, Object data) {
        RNManagerHelper.getInstance().noticeRN(rnPageActivity, from, data);
    }

    /**
     * 注册rn异常监听
     */
    public static void registerExceptionHandler(IRnExceptionHandler exceptionHandler) {
        // The handler goes into the RnExceptionHelper singleton, which unRegisterExceptionHandler
        // clears again with removeHandler.
        RnExceptionHelper.getInstance().init(exceptionHandler);
    }

    /**
     * 取消注册rn异常监听
     */
    public static void unRegisterExceptionHandler() {
        RnExceptionHelper.getInstance().removeHandler();
    }

    /**
     * 注册rn启动拦截器
     */
    public static void setRnStartInterceptor(IRnStartInterceptor interceptor) {
        // The interceptor is held statically on StartModuleExecute rather than in RNConfigManager.
        StartModuleExecute.setRnStartInterceptor(interceptor);
    }

    /**
     * 主工程设置app强更相关信息提供
     */
    public static void setAppForceUpdateListener(IAppForceUpdateListener listener) {
        RNConfigManager.getInstance().setAppForceUpdateListener(listener);
    }

    /**
     * 常驻页面配置
     */
    public static void registerPermanentClz(Class<? extends Activity> activityClz) {
        // Registration is held statically by PermanentClzManager.
        PermanentClzManager.registerPermanentClz(activityClz);
    }

    /**
     *  设置语言
     */
    public static void setLanguage(String language){
        RNConfigManager.getInstance().setLanguage(language);
    }

    /**
     * react native unpack初始化方法
     */
    public static UnpackReactApp initUnpack(Application application, List<ReactPackage> packages, String srcDirPath) {
        // Arguments pass unchanged to UnpackReactApp.init, and its instance is returned to the
        // caller.
        return UnpackReactApp.init(application,packages,srcDirPath);
    }

    /**
     * 注册btl-lf 回调事件
     */
    public static void setBuriedListener(IBuriedEventListener listener){
        // The listener is held statically by RnBuried.
        RnBuried.setBuriedEventListener(listener);
    }
}
