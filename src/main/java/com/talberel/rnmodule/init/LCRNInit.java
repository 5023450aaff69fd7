/*
 * Sets up the React Native SDK at startup. It clears cached bundle records for four business
 * modules once each, then wires RNSdk with a resolver from app id to RnInfo. Unpacked bundle
 * loading starts here only when the stored declare-tip flag is false. The instance also subscribes
 * to EventBus so logout reaches React Native. initRNUnpack is guarded by UnpackReactApp.isInit(),
 * so later calls after the first do nothing.
 */
package com.talberel.rnmodule.init;

import android.app.Application;
import android.text.TextUtils;

import com.talberel.base.preference.PreferencesUtil;
import com.talberel.common.event.Logout;
import com.talberel.rnmodule.react.RNPackageHelper;
import com.talberel.rnmodule.react.entity.RnInfo;
import com.talberel.rnmodule.react.model.ReactNativeModel;
import com.lc.btl.lf.helper.SPHelper;
import com.lc.lf.api.init.AbstractAppInit;
import com.lc.lib.rn.RNSdk;
import com.lc.lib.rn.download.PreferenceHelper;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.stl.helper.ContextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LCRNInit extends AbstractAppInit {

    /**
     * Passed to RNSdk.init, which ignores it: bundle records are kept under
     * RNConfigManager.getTag(), the prefix doInit clears.
     */
    public final static String BUNDLE_TAG = "LCAPP";

    @Override
    public boolean canAsync() {
        return false;
    }

    @Override
    public boolean doInit(final Application application, final int flags) {
        ContextHelper.init(application);

        // Clear stored bundle preferences once per business module
        for (final String tag : new String[]{"lcy-service-center", "lcy-news", "lcy-point", "lcy-lucky-wheel"}) {
            // The tag itself is the one-time flag key. For "lcy-news" this removes
            // "TAG_RN/lcy-news" and "TAG_RNunpacklcy-news", then never again.
            if (!SPHelper.getBoolean(tag)) {
                if (!TextUtils.isEmpty(tag)) {
                    String tagName = RNConfigManager.getInstance().getTag() + "/" + tag;
                    String key = RNConfigManager.getInstance().getTag() + "unpack" + tag;
                    PreferenceHelper.remove(tagName, application);
                    PreferenceHelper.remove(key, application);
                }
                // The flag is written after the removals, so if the removals fail the flag stays
                // unset and the clear is retried on the next start.
                SPHelper.putBoolean(tag, true);
            }
        }
        // The resolver reloads the RnInfo list from ReactNativeModel on every call. It returns the
        // first entry whose app id equals the requested app's id, or null when none matches;
        // TextUtils.equals also counts two null ids as equal.
        RNSdk.init(app -> {
            List<RnInfo> list = ReactNativeModel.getInstance().getRnInfoByModule(application);
            for (RnInfo info : list) {
                if (TextUtils.equals(app.getAppId(), info.getAppId())) {
                    return info;
                }
            }
            return null;
        }, BUNDLE_TAG);
        RNSdk.setApplication(application);
        RNSdk.setDebug(false);
        // The flag defaults to true when it was never stored, so on a fresh install this method
        // does not load unpacked bundles.
        final boolean need  = PreferencesUtil.getInstance().getAppStatusBoolean("IS_NEED_DECLARE_TIP", true);
        if (!need) {
            initRNUnpack(application);
        }

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus throws when the same subscriber registers
            // twice, which a repeated doInit would cause.
            EventBus.getDefault().register(this);
        }
        return super.doInit(application, flags);
    }

    //注销，退出登录
    @Subscribe
    public void onLogOffEvent(Logout event) {
        // Logout is what sign-out and account deletion post; it is passed on to React Native.
        RNSdk.noticeRn("LCNotificationLogout", null);
    }


    /**
     * Starts unpacked React Native loading. It registers a module loader, maps four business ids
     * to asset bundles, then initializes the base bundle with the app's React packages and loads
     * the bundles.
     */
    public static void initRNUnpack(final Application application) {
        if (UnpackReactApp.isInit()) {
            return;
        }
        // The collection argument is ignored. The map is keyed and valued by each non-null RnInfo
        // from the current list, so entries that are equal collapse into one.
        RNConfigManager.getInstance().registerMultiJsLoader(collection -> {
                                                                List<RnInfo> rnInfoList = ReactNativeModel.getInstance().getRnInfoByModule(application);
                                                                Map modules = new HashMap<>();
                                                                for (RnInfo info : rnInfoList) {
                                                                    if (info != null) {
                                                                        modules.put(info, info);
                                                                    }
                                                                }
                                                                return modules;
                                                            }
        );
        // These ids are the same four whose cached records doInit clears once.
        RNSdk.registerBizBundlePath("lcy-news", "assets://news/main.jsbundle", true)
                .registerBizBundlePath("lcy-point", "assets://points/main.jsbundle", true)
                .registerBizBundlePath("lcy-service-center", "assets://service/main.jsbundle", true)
                .registerBizBundlePath("lcy-lucky-wheel", "assets://luckywheel/main.jsbundle", true)
        ;

        RNSdk.initUnpack(
                application,
                RNPackageHelper.getReactPackages(), "assets://base.jsbundle")
                .loadBundles(true);

    }


}
