package com.mm.android.messagemodule.init

import android.app.Application

import com.talberel.base.utils.Logger
import com.lc.lf.api.init.AbstractAppInit
import com.lc.stl.helper.ContextHelper
import com.lc.stl.util.ThreadUtil
import com.mm.android.messagemodule.push.config.AliPushManager

class PushInitManager : AbstractAppInit() {
    companion object {
        const val TAG = "PushInitManager"

        // 1为aliPush
        var mCurPushType = 0

        /**
         * Per process: true only once period 0 has set the flag in this process, since a companion
         * var is not shared across processes.
         */
        fun isAliPush(): Boolean {
            Logger.d(
                "342905",
                " isAliPush mCurPushType为 : $mCurPushType    processName:${
                    ThreadUtil.getProgressName(
                        ContextHelper.getAppContext()
                    )
                }"
            )
            return mCurPushType == 1
        }
    }

    override fun initOnce(): Boolean = false

    /**
     * doInit acts on all three periods: 0 and 1 initialize the push SDK, 4 registers it.
     */
    override fun initPeriod(): IntArray = intArrayOf(0, 4, 1)

    override fun doInit(application: Application, period: Int): Boolean {
        Logger.d(TAG, "PushInitManager doInit")

        // Only period 0 sets mCurPushType to 1; period 1 initializes the SDK but leaves the flag
        // as it is.
        when (period) {
            0 -> {
                Logger.d(TAG, "PushInitManager PERIOD_APP_INIT_MAIN_PROCESS initAliPushSDK")
                mCurPushType = 1
                AliPushManager.instance().initAliPushSDK(application)
                Logger.d(
                    "342905",
                    "初始化阿里云推送SDK    processName:${ThreadUtil.getProgressName(ContextHelper.getAppContext())}application mCurPushType为$mCurPushType"
                )
            }
            1 -> {
                Logger.d(TAG, "PushInitManager PERIOD_APP_INIT_CHILD_PROCESS initAliPushSDK")
                AliPushManager.instance().initAliPushSDK(application)
                Logger.d(
                    "342905",
                    "初始化阿里云推送SDK    processName:${ThreadUtil.getProgressName(ContextHelper.getAppContext())}application mCurPushType为$mCurPushType"
                )
            }
            // Registration is kept apart from SDK init and runs in period 4, which the log names
            // as after privacy.
            4 -> {
                Logger.d(TAG, "PushInitManager PERIOD_AFTER_PRIVACY registerAli initGeTui")
                AliPushManager.instance().register(application)
            }
        }
        return super.doInit(application, period)
    }

    override fun priority(): Int = 1001
}
