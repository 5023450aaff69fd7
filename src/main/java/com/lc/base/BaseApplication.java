/*
 * Sets up each app process. onCreate configures logging before the parent start-up and initialises
 * toasts after it. doInit gives the main process activity lifecycle tracking, a Glide image loader
 * with a default placeholder, and InitManager mode 0. Child processes get only InitManager mode 1.
 * initRouter starts ARouter, and in debug builds it also turns on ARouter's log and debug mode.
 */
package com.lc.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lc.base.log.BaseLog;
import com.lc.btl.image.impl.GlideImageLoader4;
import com.lc.btl.lf.base.LfApplication;
import com.lc.lf.api.init.InitManager;
import com.lc.stl.helper.BuildHelper;
import com.lc.stl.image.DisplayOption;
import com.lc.stl.log.LogScheduler;
import com.lc.stl.log.impl.SimpleLogControl;

/***
 @description 应用初始化配置
 */
public abstract class BaseApplication extends LfApplication {

    public GlideImageLoader4 imageLoader;

    @Override
    public void doInit(boolean isChildProcess, String progressName) {
        if (!isChildProcess) {
            registerActivityLifecycleCallbacks(BaseLifecycleCallbacks.getInstance());
            // The loader is built only when unset, so one assigned earlier or left by a repeated
            // doInit is kept.
            if (imageLoader == null) {
                imageLoader = new GlideImageLoader4(this);
            }
            DisplayOption option = DisplayOption.builder().setDefaultResId(R.drawable.ic_default).setErrorResId(-1)
                    .setLoadingResId(-1);
            imageLoader.setDefaultDisplayOption(option);
            InitManager.getInstance().init(this, 0);
        } else {
            InitManager.getInstance().init(this, 1);
        }
        BaseLog.base.d("progressName=%s,isChildProcess=%s", progressName, isChildProcess);
    }

    @Override
    public void initRouter() {
        super.initRouter();
        // Log and debug mode are switched on before ARouter.init so the router starts with them.
        if (BuildHelper.isDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();    // 开启调试模式
        }
        ARouter.init(this);
    }

    @Override
    public void onCreate() {
        // Logging is configured before super.onCreate so anything the parent logs already uses the
        // prefix and the debuggable-based control.
        LogScheduler.setTagPre("lc-");
        LogScheduler.setDefaultLogControl(new SimpleLogControl(BuildHelper.isApkDebugable(getApplicationContext())));
        super.onCreate();
        ToastUtils.init(this);
    }

}
