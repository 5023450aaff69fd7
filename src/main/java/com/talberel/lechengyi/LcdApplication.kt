/*
 * Sets up libraries when the process starts. Toasts, logging, routing, MMKV and preferences always
 * start. Network, quick login and InitManager start only when the stored IS_NEED_DECLARE_TIP flag
 * is false, and analytics starts only when startInitSensa is true. With analytics on, the main
 * process reports a launch event once at startup and again after each return to the foreground
 * that follows at least 30 seconds in the background.
 */
package com.talberel.lechengyi

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hjq.toast.ToastUtils
import com.talberel.base.BaseApp
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.Logger
import com.talberel.common.net.RetrofitManager
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.lechengyi.sensabean.SensaTrackHeaderBean
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.talberel.usermodule.quicklogin.loginStrategy.ShanYanQuickStrategy
import com.lc.lf.api.init.InitManager
import com.lc.lib.dispatch.util.ThreadUtil
import com.lc.stl.helper.BuildHelper
import com.orhanobut.logger.AndroidLogAdapter
import com.tencent.mmkv.MMKV

class LcdApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        // Logging is on only for debuggable builds. initArouter reads this flag, so this line must
        // run before it.
        Logger.setEnabled(BuildHelper.isApkDebugable(this))
        initArouter()
        MMKV.initialize(this)
        // isLoggable always returns false, so this adapter prints nothing.
        com.orhanobut.logger.Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })

        // Must run before the getInstance calls below. The flag defaults to true, so on a fresh
        // install the gated setup is skipped.
        PreferencesUtil.init(this)
        val isNeedDeclareTip = PreferencesUtil.getInstance()
            .getAppStatusBoolean("IS_NEED_DECLARE_TIP", true)
        if (!isNeedDeclareTip){
            initQuickLogin(this)
            RetrofitManager.init(NetWorkRequestInfo())
            InitManager.getInstance().init(this, 0)
            InitManager.getInstance().init(this, 4)
        }

        //初始化神策
        val startInitSensa = PreferencesUtil.getInstance().getBoolean("startInitSensa", false)
        if (startInitSensa){
            SensaTrackInit.initSenSATrack(this)
            // The process name is passed on so that the reporting runs only in the main process.
            val curProcessName = ThreadUtil.getProgressName(this)
            initSubmitTrack(curProcessName)
        }
    }


    fun initArouter() {
        if (Logger.getEnabled()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    /**
     * 提交启动采集埋点
     */
    fun initSubmitTrack(curProcessName: String) {
        // In any process whose name differs from the package name, no event is reported and no
        // foreground listener is registered.
        if (!TextUtils.equals(curProcessName, packageName)) {
            return
        }

        //第一次启动先采样一次
        val headerData = SensaTrackHeaderBean().headerData
        // The launch event for this start, sent before any foreground changes are seen.
        SensaTrackInit.toReportTrack(headerData)

        ForegroundCallback.init(this).setListener(object : ForegroundCallback.Listener {
            override fun onBecameForeground(fromBackgroundSeconds: Long) {
                val headerData = SensaTrackHeaderBean().headerData

                //当次启动两次启动间隔事件
                var intervalTime = fromBackgroundSeconds

                // Header data is rebuilt on each return. Coming back after 12 seconds sends
                // nothing, and coming back after 45 seconds sends a report.
                if (intervalTime < 30) {
                    return
                }
                SensaTrackInit.toReportTrack(headerData)
            }

            override fun onBecameBackground() {
            }
        })
    }

    /**
     * 初始化一键登录
     */
    fun initQuickLogin(context: Application){
        // The type check guards the cast below, so init runs only while the loaded strategy is a
        // ShanYanQuickStrategy.
        QuickLoginManager.loadStrategy(ShanYanQuickStrategy())
        if (QuickLoginManager.strategyInterface is ShanYanQuickStrategy) {
            (QuickLoginManager.strategyInterface as ShanYanQuickStrategy).init(context,
                "YOUR_SHANYAN_APP_ID"
            ) { code, result ->
                Log.d(
                    "app", "i == $code" +
                            ", s == $result"
                )
                // Phone info is prefetched only after the init callback has fired, and its code
                // and result are only logged.
                OneKeyLoginManager.getInstance().getPhoneInfo { prefetchCode, prefetchResult ->
                    Log.d("app", "预取号： code==$prefetchCode   result==$prefetchResult")
                }
            }
        }
    }
}
